/*
 * Holds mutable screen state: a selected index, a list of identify results, the flash flag, a
 * current token and the camera facing, which starts at the back camera.
 */
package com.selderen.identifier.bird.ui.activity;

import app.base.BaseViewModel;

import com.otaliastudios.cameraview.controls.Facing;

import app.insect.model.IdentifyResult;
import app.insect.model.TokenApi;

import java.util.ArrayList;
import java.util.List;

public final class ActivityViewModel extends BaseViewModel {
    public int selectedIndex;
    public final List<IdentifyResult> birdList = new ArrayList();
    public boolean flashOn;
    public TokenApi currentToken;
    public Facing cameraFacing = Facing.BACK;
}
