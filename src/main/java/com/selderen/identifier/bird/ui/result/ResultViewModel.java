package com.selderen.identifier.bird.ui.result;

import android.net.Uri;

import c.r.n0;

import app.insect.model.IdentifyResult;
import com.base.app.viewmodel.ViewModelBase;
import d.i.a.a.h_2;

import i.o.e_2;

import j.a.e2.f_2;
import j.a.f2.c_2;

import java.util.ArrayList;
import java.util.List;

public final class ResultViewModel extends ViewModelBase {

    public final Uri uri;
    public final f_2<ResultAction> actionChannel;
    public final c_2<ResultAction> actions;
    public String title;
    public final List<IdentifyResult> results;
    public String family;
    public String order;
    public String species;
    public String summary;
    public boolean hasMultiple;


    public boolean isSaved;
    /**
     * The constructor's state is kept here so it can be used after construction.
     */
    public n0 savedState;

    public ResultViewModel(n0 state) {
        super();
        this.savedState = state;
        // The "uri" value must be a String, or the cast throws ClassCastException.
        String stringUri = (String) state.b.get("uri");
        Uri uri = null;
        if (stringUri != null) {
            uri = Uri.parse(stringUri);
        }
        // An absent uri becomes Uri.parse(""), so uri is never null.
        this.uri = uri == null ? Uri.parse("") : uri;

        this.results = new ArrayList<>();

        this.title = "";

        if (!this.results.isEmpty()) {
            h_2.c0(e_2.i(this.results).title);
        }
        // Each text field falls back to "" when results is empty, so none of them is null.
        this.family = this.results.isEmpty() ? "" : e_2.i(this.results).family;
        this.order = this.results.isEmpty() ? "" : e_2.i(this.results).order;
        this.species = this.results.isEmpty() ? "" : e_2.i(this.results).species;
        this.summary = this.results.isEmpty() ? "" : e_2.i(this.results).summary;

        // Set once here, so adding results later does not change it.
        this.hasMultiple = this.results.size() > 1;
        this.actionChannel = h_2.a(0, null, null, 7);
        // Derived from actionChannel, which must therefore be assigned first.
        this.actions = h_2.Z(this.actionChannel);
    }

    public static abstract class ResultAction {

        public static final class HomeClicked extends ResultAction {
            /**
             * Action singletons have no equals, so they are matched by identity with these
             * instances.
             */
            public static final ResultViewModel.ResultAction.HomeClicked instance = new ResultViewModel.ResultAction.HomeClicked();
            public HomeClicked() {
            }
        }

        public static final class SaveClicked extends ResultAction {
            public static final ResultViewModel.ResultAction.SaveClicked instance = new ResultViewModel.ResultAction.SaveClicked();
            public SaveClicked() {
            }
        }

        public static final class Share extends ResultAction {
            public static final ResultViewModel.ResultAction.Share instance = new ResultViewModel.ResultAction.Share();
            public Share() {
            }
        }


    }




}
