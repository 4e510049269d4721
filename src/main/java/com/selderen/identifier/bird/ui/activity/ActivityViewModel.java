package com.selderen.identifier.bird.ui.activity;

import c.r.f0;

import d.b.a.h.b_2;
import d.g.a.n.e_2;

import app.insect.model.IdentifyResult;
import app.insect.model.TokenApi;

import java.util.ArrayList;
import java.util.List;

public final class ActivityViewModel extends b_2 {
    public int selectedIndex;
    public final List<IdentifyResult> birdList = new ArrayList();
    public boolean isReady;
    public TokenApi currentBird;
    public e_2 navigationDirection = e_2.BACK;

    public ActivityViewModel() {
        new f0<>(Boolean.FALSE);
    }

}
