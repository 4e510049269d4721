package com.selderen.identifier.bird.ui.delete;

import c.r.n0;

import app.insect.model.InsectModel;
import com.base.app.viewmodel.ViewModelBase;
import d.i.a.a.h_2;

import j.a.e2.f_2;
import j.a.f2.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the history passed in through saved state and the one-shot actions the delete screen
 * emits.
 */
public final class DeleteViewModel extends ViewModelBase {

    public final List<InsectModel> history;
    public final boolean hasMultiple;

    public final f_2<DeleteAction> actionChannel;
    public final c_2<DeleteAction> actions;

    public DeleteViewModel(n0 state) {
        super();
        // The value stored under "history" must be an InsectModel array, or this cast throws
        // ClassCastException.
        InsectModel[] listHistory = (InsectModel[]) state.b.get("history");
        List<InsectModel> list = null;
        if (listHistory != null) {
            list = h_2.v0(listHistory);
        }
        // A null array leaves history as a fresh empty ArrayList, so history is never null.
        this.history = list == null ? new ArrayList<>() : list;
        // Set once here, so later changes to history do not update it.
        this.hasMultiple = this.history.size() > 1;
        this.actionChannel = h_2.a(0, null, null, 7);
        // Derived from actionChannel, which must therefore be assigned first.
        this.actions = h_2.Z(this.actionChannel);
    }

    public static abstract class DeleteAction {

        public static final class BackPressed extends DeleteAction {
            public static final DeleteViewModel.DeleteAction.BackPressed instance = new DeleteViewModel.DeleteAction.BackPressed();
            public BackPressed() {
            }
        }

        public static final class DeleteHistory extends DeleteAction {
            public final ArrayList<InsectModel> listDelete;

            public DeleteHistory(ArrayList<InsectModel> listDelete) {
                super();
                this.listDelete = listDelete;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof DeleteHistory)) {
                    return false;
                }
                DeleteHistory other = (DeleteHistory) o;
                return Objects.equals(this.listDelete, other.listDelete);
            }

            @Override
            public int hashCode() {
                // listDelete must not be null, or this throws NullPointerException.
                return this.listDelete.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("DeleteHistory(listDelete=").append(this.listDelete).append(')').toString();
            }
        }


    }


}
