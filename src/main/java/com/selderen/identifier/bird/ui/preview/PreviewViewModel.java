package com.selderen.identifier.bird.ui.preview;

import c.r.f0;

import app.insect.model.UrlPhoto;
import com.base.app.viewmodel.ViewModelBase;
import d.i.a.a.h_2;

import j.a.e2.f_2;
import j.a.f2.c_2;

import java.util.List;

public final class PreviewViewModel extends ViewModelBase {

    public final f0<List<UrlPhoto>> insects;
    public final f_2<PreviewAction> actionChannel;
    public final c_2<PreviewAction> actions;

    public PreviewViewModel() {
        super();
        // Created with no argument, and the constructor never fills it.
        this.insects = new f0<>();
        this.actionChannel = h_2.a(0, null, null, 7);
        // Derived from actionChannel, which must therefore be assigned first.
        this.actions = h_2.Z(this.actionChannel);
    }

    public static abstract class PreviewAction {

        public static final class BackPressed extends PreviewAction {
            /**
             * There is no equals override, so only this shared instance matches itself by
             * identity.
             */
            public static final PreviewViewModel.PreviewAction.BackPressed instance = new PreviewViewModel.PreviewAction.BackPressed();
            public BackPressed() {
            }
        }


    }



}
