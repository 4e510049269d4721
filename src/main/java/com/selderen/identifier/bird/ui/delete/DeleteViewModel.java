/*
 * Reads the history list handed over through the saved-state handle and exposes it to a delete
 * screen, with a flag for whether it holds more than one entry. Screen events travel as
 * DeleteAction values: a sender puts them on actionChannel and the screen collects them through
 * actions. BackPressed is a stateless singleton, while DeleteHistory carries the entries chosen
 * for deletion.
 */
package com.selderen.identifier.bird.ui.delete;

import androidx.lifecycle.SavedStateHandle;

import app.insect.model.InsectModel;
import app.base.BaseViewModel;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DeleteViewModel extends BaseViewModel {

    public final List<InsectModel> history;
    public final boolean hasMultiple;

    public final Channel<DeleteAction> actionChannel;
    public final Flow<DeleteAction> actions;

    public DeleteViewModel(SavedStateHandle state) {
        super();
        // The "history" entry is expected to be an InsectModel array. An absent key gives null,
        // and a value of another type fails this cast with ClassCastException.
        InsectModel[] listHistory = (InsectModel[]) state.get("history");
        List<InsectModel> list = null;
        if (listHistory != null) {
            list = ArraysKt.toList(listHistory);
        }
        // A missing array becomes an empty mutable list, so history is never null and hasMultiple
        // is false for it.
        this.history = list == null ? new ArrayList<>() : list;
        this.hasMultiple = this.history.size() > 1;
        // Capacity 0 makes a rendezvous channel, so each send suspends until a collector of
        // actions takes the value.
        this.actionChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        // receiveAsFlow hands each sent action to only one collector, even if several collect
        // actions at once.
        this.actions = FlowKt.receiveAsFlow(this.actionChannel);
    }

    public static abstract class DeleteAction {

        public static final class BackPressed extends DeleteAction {
            public static final DeleteViewModel.DeleteAction.BackPressed instance = new DeleteViewModel.DeleteAction.BackPressed();
            public BackPressed() {
            }
        }

        public static final class DeleteHistory extends DeleteAction {
            /**
             * Entries to delete. equals compares this list by contents, so two actions holding
             * equal lists are equal.
             */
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
                return this.listDelete.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("DeleteHistory(listDelete=").append(this.listDelete).append(')').toString();
            }
        }


    }


}
