/*
 * Hosts the challenge screens: one fragment at a time sits in a container, chosen by setScreen
 * from the response's UI type and swapped in on a main-looper handler. The activity registers
 * itself with the ChallengeManager singleton in onCreate and unregisters in onDestroy; submit,
 * resend and cancel clicks coming from fragments are handed to that manager. A refreshUI flag, set
 * on pause or restored from saved state, makes onResume ask the current fragment to refresh. The
 * test-listener interface methods are forwarded to the fragment currently in the container.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ults.listeners.BaseSdkChallenge;
import com.ults.listeners.ChallengeType;
import com.ults.listeners.SdkChallengeInterface;
import com.ults.listeners.challenges.MultiSelectChallenge;
import com.ults.listeners.challenges.OutOfBandChallenge;
import com.ults.listeners.challenges.SingleSelectChallenge;
import com.ults.listeners.challenges.TextChallenge;
import com.ults.listeners.challenges.WebChallenge;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.impl.ChallengeManager;
import ru.prirario.mobile.payment.sdk.threeds.impl.pojo.CRes;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.ViewUtils;
import ru.prirario.mobile.payment.sdk.threeds.spec.SDKRuntimeException;

public class ChallengeActivity extends AppCompatActivity implements IRefreshable,
    SdkChallengeInterface, BaseSdkChallenge, TextChallenge,
    WebChallenge, SingleSelectChallenge, MultiSelectChallenge, OutOfBandChallenge {
  /**
   * Intent extra set by getStartChallengeIntent; when present, onCreate shows the progress view
   * right away.
   */
  private static final String START_CHALLENGE = "START_CHALLENGE";
  private static final String STATE_REFRESH_UI = "refresh_ui";

  private View progressDialog;
  /**
   * Created on the main looper in onCreate; setScreen and the progress methods post through it, so
   * they may be called off the UI thread. Pending posts are dropped in onDestroy.
   */
  private Handler handler;
  /**
   * Becomes true once the activity has paused or is restored from saved state; fragments read it
   * through isRefreshUI.
   */
  private boolean refreshUI = false;

  /**
   * Throws for any UI type other than "01" to "05", for example "06", before anything is posted,
   * so the current screen stays as it is.
   */
  public void setScreen(String cresUiType, CRes cres) throws SDKRuntimeException {
    final ChallengeParcelable model = new ChallengeParcelable(cres);
    final Fragment fragment;

    // ACS UI types: 01 text, 02 single select, 03 multi select, 04 out of band, 05 HTML
    switch (cresUiType) {
      case "01":
        fragment = TextChallengeFragment.newInstance(model);
        break;
      case "02":
        fragment = SingleSelectChallengeFragment.newInstance(model);
        break;
      case "03":
        fragment = MultiSelectChallengeFragment.newInstance(model);
        break;
      case "04":
        fragment = OobSelectChallengeFragment.newInstance(model);
        break;
      case "05":
        fragment = WebChallengeFragment.newInstance(model);
        break;
      default:
        throw new SDKRuntimeException("setScreen uiType is unknown");
    }

    handler.post(new Runnable() {
      @Override
      public void run() {
        // commitAllowingStateLoss lets the replacement go through even if the activity's state has
        // already been saved.
        getSupportFragmentManager()
            .beginTransaction().replace(R.id.activity_challenge_container, fragment)
            .commitAllowingStateLoss();
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keeps the soft keyboard hidden when the screen opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    setContentView(R.layout.activity_challenge);

    handler = new Handler(Looper.getMainLooper());

    // Registration lets the manager reach this activity for screen and progress updates; it is
    // cleared again in onDestroy.
    ChallengeManager.getInstance().setChallengeActivity(this);

    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }

    if (savedInstanceState != null) {
      refreshUI = savedInstanceState.getBoolean(STATE_REFRESH_UI, false);
    }

    this.progressDialog = findViewById(R.id.activity_challenge_progress);

    if (getIntent().getBooleanExtra(START_CHALLENGE, false)) {
      showProgress();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removing all callbacks keeps queued fragment replacements and progress changes from running
    // after destruction.
    handler.removeCallbacksAndMessages(null);
    ChallengeManager.getInstance().setChallengeActivity(null);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Every pause marks the next resume as a refresh.
    refreshUI = true;
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Always stores true, so a recreated activity starts in refresh mode regardless of the current
    // flag.
    outState.putBoolean(STATE_REFRESH_UI, true);
  }

  @Override
  protected void onResume() {
    super.onResume();

    if (refreshUI) {
      // Only the fragment currently in the container is asked to refresh, and nothing happens if
      // there is none yet.
      refreshUI();
    }
  }

  public void onClickSubmitButton(String challengeDataEntry) {
    ChallengeManager.getInstance().onSubmitClick(challengeDataEntry);
  }

  public void onClickResendButton(String challengeDataEntry) {
    ChallengeManager.getInstance().onResendClick(challengeDataEntry);
  }

  public void onClickCancelButton() {
    ChallengeManager.getInstance().onCancelClick();
  }

  @Override
  public void refreshUI() {
    BaseChallengeFragment fragment = getCurFragment();
    if (fragment != null) {
      fragment.refreshUI();
    }
  }

  @Override
  public boolean isRefreshUI() {
    return refreshUI;
  }

  public static Intent getStartChallengeIntent(Context context) {
    Intent i = new Intent(context, ChallengeActivity.class);
    i.putExtra(START_CHALLENGE, true);

    return i;
  }

  private BaseChallengeFragment getCurFragment() {
    // Returns null until setScreen has placed a fragment; the cast relies on every fragment placed
    // there extending BaseChallengeFragment.
    return (BaseChallengeFragment) getSupportFragmentManager().findFragmentById(
        R.id.activity_challenge_container);
  }

  @Override
  public void onBackPressed() {
    // After the default back handling, the current fragment cancels exactly as its cancel button
    // would.
    super.onBackPressed();
    BaseChallengeFragment fragment = getCurFragment();
    if (fragment != null) {
      fragment.clickCancelButton();
    }
  }

  public void showProgress() {
    // Posted to the main thread; the visibility check avoids changing a view that is already
    // shown.
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (!ViewUtils.isVisible(progressDialog)) {
          ViewUtils.visible(progressDialog);
        }
      }
    });
  }

  public void hideProgress() {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (ViewUtils.isVisible(progressDialog)) {
          ViewUtils.hide(progressDialog);
        }
      }
    });
  }

  @Override
  public void expandTextsBeforeScreenshot() {
    // These interface methods all call straight into the current fragment, so they expect
    // setScreen to have placed one.
    getCurFragment().expandTextsBeforeScreenshot();
  }

  @Override
  public ChallengeType getChallengeType() {
    return getCurFragment().getChallengeType();
  }

  @Override
  public BaseSdkChallenge getCurrentChallenge() {
    return getCurFragment().getCurrentChallenge();
  }

  @Override
  public void clickSubmitButton() {
    getCurFragment().clickSubmitButton();
  }

  @Override
  public void clickCancelButton() {
    getCurFragment().clickCancelButton();
  }

  @Override
  public void typeTextChallengeValue(String value) {
    getCurFragment().typeTextChallengeValue(value);
  }

  @Override
  public void selectObject(final int btnIndex) {
    getCurFragment().selectObject(btnIndex);
  }

  @Override
  public Object getWebView() {
    return getCurFragment().getWebView();
  }

  @Override
  public Object[] getCheckboxesOrdered() {
    return getCurFragment().getCheckboxesOrdered();
  }
}
