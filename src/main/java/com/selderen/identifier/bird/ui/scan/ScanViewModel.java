package com.selderen.identifier.bird.ui.scan;

import android.app.Application;

import c.c0.r;
import c.c0.v.l_2;
import c.r.n0;
import c.r.n_2;

import app.bird.dao.BirdDao;
import app.insect.model.InsectModel;
import com.base.app.viewmodel.BaseViewModel;
import d.i.a.a.h_2;

import j.a.e2.f_2;
import j.a.f2.c_2;

import java.util.List;
import java.util.Objects;

/**
 * Holds the observed insect list, the flash and camera flags, and the actions the scan screen
 * emits.
 */
public final class ScanViewModel extends BaseViewModel {
  public final r workManager;
  public c.l.h_2 flashState;
  public final c_2<List<InsectModel>> insects;

  public final f_2<ScanAction> actionChannel;
  public final c_2<ScanAction> actions;

  public boolean cameraReady;
  public boolean flashEnabled;
  public boolean isCapturing;

  public ScanViewModel(BirdDao insectDao, Application application, n0 state) {
    super(application);
    // The "flash" value must be a Boolean, or the cast throws ClassCastException.
    Boolean flash = (Boolean) state.b.get("flash");
    // The null check avoids unboxing a null, and an absent value means the flash is off.
    this.flashEnabled = flash == null ? false : flash;
    this.workManager = l_2.b(application);

    // Read from the DAO once here, and the same object is kept afterwards.
    insects = insectDao.observeAll();
    n_2.a(this.insects, null, 0L, 3);
    // Starts false whatever value was restored into flashEnabled, because the two are separate
    // fields.
    this.flashState = new c.l.h_2(false);

    this.actionChannel = h_2.a(0, null, null, 7);
    // Derived from actionChannel, which must therefore be assigned first.
    this.actions = h_2.Z(this.actionChannel);
  }

  public static abstract class ScanAction {

    public static final class TakePhoto extends ScanAction {
      /**
       * There is no equals override, so this shared instance is matched by identity.
       */
      public static final ScanViewModel.ScanAction.TakePhoto instance = new ScanViewModel.ScanAction.TakePhoto();

      public TakePhoto() {
      }
    }

    public static final class Close extends ScanViewModel.ScanAction {
      public static final ScanViewModel.ScanAction.Close instance = new ScanViewModel.ScanAction.Close();

      public Close() {
      }
    }

    public static final class Settings extends ScanViewModel.ScanAction {
      public static final ScanViewModel.ScanAction.Settings instance = new ScanViewModel.ScanAction.Settings();

      public Settings() {
      }
    }

    public static final class Help extends ScanViewModel.ScanAction {
      public static final ScanViewModel.ScanAction.Help instance = new ScanViewModel.ScanAction.Help();

      public Help() {
      }
    }

    public static final class Retry extends ScanViewModel.ScanAction {
      public static final ScanViewModel.ScanAction.Retry instance = new ScanViewModel.ScanAction.Retry();

      public Retry() {
      }
    }


    public static final class ChangeFlash extends ScanAction {

      /**
       * Two ChangeFlash actions are equal exactly when they carry the same value.
       */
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
        // Returns 1 for true and 0 for false, consistent with equals comparing only flashEnable.
        return this.flashEnable ? 1 : 0;
      }

      @Override
      public String toString() {
        return new StringBuilder("ChangeFlash(flashEnable=").append(this.flashEnable).append(')').toString();
      }
    }

    public static final class OpenGallery extends ScanAction {
      public static final ScanViewModel.ScanAction.OpenGallery instance = new ScanViewModel.ScanAction.OpenGallery();

      public OpenGallery() {
      }
    }

    public static final class NavigateToEdit extends ScanAction {

      /**
       * Must not be null, because hashCode dereferences it.
       */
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
