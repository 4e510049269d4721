/*
 * Holds the state of a camera scan screen: the flash setting restored from saved state, an
 * observable flash state, a flow of stored insect records from the DAO, and a WorkManager handle.
 * Screen events travel as ScanAction values sent on a rendezvous channel and collected through
 * actions. Most actions are stateless singletons. ChangeFlash carries the requested flash setting
 * and NavigateToEdit carries a photo path, and both compare by value. The flags backPressedOnce
 * and isCapturing are plain public fields that start false.
 */
package com.selderen.identifier.bird.ui.scan;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import app.bird.dao.BirdDao;
import app.insect.model.InsectModel;
import app.base.AndroidBaseViewModel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.Objects;

public final class ScanViewModel extends AndroidBaseViewModel {
  public final WorkManager workManager;
  public ObservableBoolean flashState;
  public final Flow<List<InsectModel>> insects;

  public final Channel<ScanAction> actionChannel;
  public final Flow<ScanAction> actions;

  public boolean backPressedOnce;
  public boolean flashEnabled;
  public boolean isCapturing;

  public ScanViewModel(BirdDao insectDao, Application application, SavedStateHandle state) {
    super(application);
    // A missing "flash" entry gives null, which becomes false. A stored value of another type
    // fails this cast.
    Boolean flash = (Boolean) state.get("flash");
    this.flashEnabled = flash == null ? false : flash;
    // WorkManager.getInstance returns the process-wide instance, so work enqueued through it is
    // not tied to this view model's lifetime.
    this.workManager = WorkManager.getInstance(application);

    insects = insectDao.observeAll();
    // flashState starts false whatever flashEnabled holds, so the two values are kept separately.
    this.flashState = new ObservableBoolean(false);

    // Capacity 0 with SUSPEND makes each send wait until a collector of actions receives it.
    this.actionChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    this.actions = FlowKt.receiveAsFlow(this.actionChannel);
  }

  public static abstract class ScanAction {

    public static final class SwitchCamera extends ScanAction {
      public static final ScanViewModel.ScanAction.SwitchCamera instance = new ScanViewModel.ScanAction.SwitchCamera();

      public SwitchCamera() {
      }
    }

    public static final class OpenAlbum extends ScanViewModel.ScanAction {
      public static final ScanViewModel.ScanAction.OpenAlbum instance = new ScanViewModel.ScanAction.OpenAlbum();

      public OpenAlbum() {
      }
    }

    public static final class OpenHistory extends ScanViewModel.ScanAction {
      public static final ScanViewModel.ScanAction.OpenHistory instance = new ScanViewModel.ScanAction.OpenHistory();

      public OpenHistory() {
      }
    }

    public static final class Help extends ScanViewModel.ScanAction {
      public static final ScanViewModel.ScanAction.Help instance = new ScanViewModel.ScanAction.Help();

      public Help() {
      }
    }

    public static final class TorchOn extends ScanViewModel.ScanAction {
      public static final ScanViewModel.ScanAction.TorchOn instance = new ScanViewModel.ScanAction.TorchOn();

      public TorchOn() {
      }
    }


    /**
     * Carries the flash setting to apply. Two instances are equal exactly when their flags match,
     * and hashCode maps true to 1 and false to 0, which keeps it consistent with equals.
     */
    public static final class ChangeFlash extends ScanAction {

      public final boolean flashEnable;

      public ChangeFlash(boolean flashEnable) {
        super();
        this.flashEnable = flashEnable;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof ChangeFlash)) {
          return false;
        }
        ChangeFlash other = (ChangeFlash) o;
        return this.flashEnable == other.flashEnable;
      }

      @Override
      public int hashCode() {
        return this.flashEnable ? 1 : 0;
      }

      @Override
      public String toString() {
        return new StringBuilder("ChangeFlash(flashEnable=").append(this.flashEnable).append(')').toString();
      }
    }

    public static final class TakePicture extends ScanAction {
      public static final ScanViewModel.ScanAction.TakePicture instance = new ScanViewModel.ScanAction.TakePicture();

      public TakePicture() {
      }
    }

    /**
     * Carries the file path of the photo to open for editing. Equality compares the paths with
     * Objects.equals.
     */
    public static final class NavigateToEdit extends ScanAction {

      public final String pathPhoto;

      public NavigateToEdit(String pathPhoto) {
        super();
        this.pathPhoto = pathPhoto;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof NavigateToEdit)) {
          return false;
        }
        NavigateToEdit other = (NavigateToEdit) o;
        return Objects.equals(this.pathPhoto, other.pathPhoto);
      }

      @Override
      public int hashCode() {
        return this.pathPhoto.hashCode();
      }

      @Override
      public String toString() {
        return new StringBuilder("NavigateToEdit(pathPhoto=").append(this.pathPhoto).append(')').toString();
      }
    }


  }

}
