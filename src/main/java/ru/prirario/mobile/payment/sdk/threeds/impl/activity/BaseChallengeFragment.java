/*
 * Base screen for one 3-D Secure challenge step: it reads a ChallengeParcelable from its
 * arguments, lets a subclass inflate and hand over its views, styles them from the SDK's
 * UiCustomization and then fills them from the model. onViewCreated fixes the order as bindViews,
 * then setUiCustomization, then initViews, and ends with a local broadcast. Button clicks are
 * forwarded to the hosting ChallengeActivity together with the subclass's current data entry. The
 * test-listener interfaces get empty or pass-through defaults that concrete challenge fragments
 * can override. Every view field may stay null, and each step skips a view that was not supplied.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ults.listeners.BaseSdkChallenge;
import com.ults.listeners.SdkChallengeInterface;
import com.ults.listeners.challenges.MultiSelectChallenge;
import com.ults.listeners.challenges.OutOfBandChallenge;
import com.ults.listeners.challenges.SingleSelectChallenge;
import com.ults.listeners.challenges.TextChallenge;
import com.ults.listeners.challenges.WebChallenge;

import java.util.ArrayList;
import java.util.List;

import ru.selranex.dgismobile.gassdk.business.R;
import ru.prirario.mobile.payment.sdk.threeds.impl.SDKThreeDS2Service;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.BrandingView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ButtonView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.LabelView;
import ru.prirario.mobile.payment.sdk.threeds.impl.customization.widget.ToolbarView;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.StringUtils;
import ru.prirario.mobile.payment.sdk.threeds.impl.utils.ViewUtils;
import ru.prirario.mobile.payment.sdk.threeds.impl.widget.NonScrollableExpandableListView;
import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.ButtonType;
import ru.prirario.mobile.payment.sdk.threeds.spec.LabelCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.ToolbarCustomization;
import ru.prirario.mobile.payment.sdk.threeds.spec.UiCustomization;

public abstract class BaseChallengeFragment extends Fragment implements IRefreshable, BaseSdkChallenge,
    SdkChallengeInterface, TextChallenge, WebChallenge, SingleSelectChallenge, MultiSelectChallenge,
    OutOfBandChallenge {
  /**
   * Argument key read in onCreate; the parcelable stored under it becomes the model returned by
   * getUiModel.
   */
  static final String ARG_CHALLENGE_PARCELABLE = "ARG_CHALLENGE_PARCELABLE";
  /**
   * View references arrive through the package-private setters during bindViews; any left unset
   * stays null and is skipped by setUiCustomization and initViews.
   */
  private ToolbarView viewToolbar;
  private BrandingView viewBranding;
  private ButtonView viewSubmit;
  private ButtonView viewResend;
  private LabelView viewInfoHeader;
  private LabelView viewInfoText;
  private LabelView viewInfoLabel;
  private ExpandableListView viewFaq;
  private ChallengeParcelable challengeParcelable;
  /**
   * Title and body pairs for the expandable list, rebuilt by initViews;
   * expandTextsBeforeScreenshot uses its size, so group indices line up with entries here.
   */
  private final List<Pair<String, String>> faqText = new ArrayList<>();

  /**
   * Current user answer for this challenge type; passed to the activity on both submit and resend.
   */
  protected abstract String getChallengeDataEntry();

  /**
   * Must locate views in the inflated layout and hand them over through the setters, because the
   * styling and filling steps run right after it and read only those fields.
   */
  protected abstract void bindViews(View view);

  protected abstract int getLayoutResId();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Without arguments the model stays null and initViews leaves every view unfilled and
      // without click listeners.
      this.challengeParcelable = getArguments().getParcelable(ARG_CHALLENGE_PARCELABLE);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    return inflater.inflate(getLayoutResId(), container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binding must come first: customization and content both read the view fields that the
    // subclass sets here.
    bindViews(view);
    setUiCustomization();
    initViews();

    // Notify listeners that a challenge screen has been shown
    Intent intent = new Intent("com.ul.sdk.HANDLE_CHALLENGE_ACTION");
    final FragmentActivity activity = getActivity();
    if (activity != null) {
      LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
  }

  void initViews() {
    // A null model skips the whole block, so no listeners are attached and no text is shown.
    final ChallengeParcelable model = getUiModel();

    if (model != null) {
      if (viewToolbar != null) {
        viewToolbar.setBtnCancelClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onClickCancelButton();
          }
        });
      }

      if (viewBranding != null) {
        String bankName = model.getBankLogo();
        viewBranding.setBankLogo(bankName);

        String systemLogo = model.getPaySystemLogo();
        viewBranding.setPaySystemLogo(systemLogo);
        // Branding is hidden only when both logos are empty; for example, an empty bank logo and a
        // non-empty system logo still leaves it visible.
        if (!StringUtils.isNotEmpty(bankName) && !StringUtils.isNotEmpty(systemLogo)) {
          viewBranding.setVisibility(View.GONE);
        } else {
          viewBranding.setVisibility(View.VISIBLE);
        }
      }

      if (viewSubmit != null) {
        String submitText = model.getSubmitText();
        ViewUtils.setVisibilityIsEmpty(viewSubmit, submitText);
        viewSubmit.setText(submitText);
        viewSubmit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onClickSubmitButton();
          }
        });
      }

      if (viewResend != null) {
        String resendText = model.getResendText();
        ViewUtils.setVisibilityIsEmpty(viewResend, resendText);
        viewResend.setText(resendText);
        viewResend.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onClickResendButton();
          }
        });
      }

      if (viewInfoHeader != null) {
        String infoHeader = model.getInfoHeader();
        ViewUtils.setVisibilityIsEmpty(viewInfoHeader, infoHeader);
        viewInfoHeader.setText(infoHeader);
      }

      if (viewInfoText != null) {
        String infoText = model.getInfoText();
        ViewUtils.setVisibilityIsEmpty(viewInfoText, infoText);
        viewInfoText.setText(infoText);
        String infoIndicator = model.getChallengeInfoTextIndicator();
        Drawable indicator = null;
        // The warning icon is shown only for the exact value "Y"; any other value passes null,
        // which also clears an icon set by an earlier call.
        if (StringUtils.isNotEmpty(infoIndicator) && "Y".equals(infoIndicator)) {
          indicator = ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning);
        }
        viewInfoText.setCompoundDrawablesWithIntrinsicBounds(indicator, null, null, null);
      }

      if (viewInfoLabel != null) {
        String infoLabel = model.getInfoLabel();
        ViewUtils.setVisibilityIsEmpty(viewInfoLabel, infoLabel);
        viewInfoLabel.setText(infoLabel);
      }

      if (viewFaq != null) {
        // Cleared first so a repeated initViews call does not add the same pairs twice.
        faqText.clear();

        String why = model.getWhyInfoLabel();
        String whyInfo = model.getWhyInfoText();
        // A pair is added only when both its label and its text are non-empty, so the list holds
        // zero, one or two groups, always in the order why, then expand.
        if (StringUtils.isNotEmpty(why) && StringUtils.isNotEmpty(whyInfo)) {
          faqText.add(new Pair<>(why, whyInfo));
        }

        String expand = model.getExpandInfoLabel();
        String expandInfo = model.getExpandInfoText();
        if (StringUtils.isNotEmpty(expand) && StringUtils.isNotEmpty(expandInfo)) {
          faqText.add(new Pair<>(expand, expandInfo));
        }

        final UiCustomization uiCustomization = getUiCustomization();
        // With no UiCustomization the adapter receives a null label customization.
        final LabelCustomization labelCustomization = uiCustomization != null
            ? uiCustomization.getLabelCustomization() : null;

        ExpListAdapter adapter = new ExpListAdapter(getActivity(), faqText,
            labelCustomization);
        viewFaq.setAdapter(adapter);
        // Passing null removes the list's default expand arrow.
        viewFaq.setGroupIndicator(null);
      }
    }
  }

  /**
   * Expands each group present, for example groups 0 and 1 when both pairs were added, so the full
   * text is on screen.
   */
  public void expandTextsBeforeScreenshot() {
    if (viewFaq != null) {
      for (int i = 0; i < faqText.size(); i++) {
        viewFaq.expandGroup(i);
      }
    }
  }

  /**
   * Empty hook; ChallengeActivity calls it on resume after a pause, and subclasses can override it
   * to redraw.
   */
  public void refreshUI() {

  }

  @Override
  public boolean isRefreshUI() {
    // Returns false while the fragment is detached; the cast requires the host to be a
    // ChallengeActivity.
    final ChallengeActivity activity = (ChallengeActivity) getActivity();
    if (activity != null) {
      return activity.isRefreshUI();
    }
    return false;
  }

  ChallengeParcelable getUiModel() {
    return challengeParcelable;
  }

  UiCustomization getUiCustomization() {
    // Comes from the SDK singleton and may be null, which every caller here checks.
    return SDKThreeDS2Service.INSTANCE.getUiCustomization();
  }

  void onClickSubmitButton() {
    // A click while detached is ignored; otherwise the subclass's current entry goes to the
    // activity.
    final ChallengeActivity activity = (ChallengeActivity) getActivity();
    if (activity != null) {
      activity.onClickSubmitButton(getChallengeDataEntry());
    }
  }

  private void onClickCancelButton() {
    final ChallengeActivity activity = (ChallengeActivity) getActivity();
    if (activity != null) {
      activity.onClickCancelButton();
    }
  }

  private void onClickResendButton() {
    final ChallengeActivity activity = (ChallengeActivity) getActivity();
    if (activity != null) {
      activity.onClickResendButton(getChallengeDataEntry());
    }
  }

  void setViewToolbar(ToolbarView toolbar) {
    this.viewToolbar = toolbar;
  }

  void setViewBranding(BrandingView viewBranding) {
    this.viewBranding = viewBranding;
  }

  void setViewSubmit(ButtonView viewSubmit) {
    this.viewSubmit = viewSubmit;
  }

  void setViewResend(ButtonView viewResend) {
    this.viewResend = viewResend;
  }

  void setViewInfoHeader(LabelView viewInfoHeader) {
    this.viewInfoHeader = viewInfoHeader;
  }

  void setViewInfoText(LabelView viewInfoText) {
    this.viewInfoText = viewInfoText;
  }

  void setViewInfoLabel(LabelView viewInfoLabel) {
    this.viewInfoLabel = viewInfoLabel;
  }

  void setViewFaq(NonScrollableExpandableListView viewFaq) {
    this.viewFaq = viewFaq;
  }

  LabelView getViewInfoText() {
    return viewInfoText;
  }

  LabelView getViewInfoLabel() {
    return viewInfoLabel;
  }

  ButtonView getViewSubmit() {
    return viewSubmit;
  }

  ButtonView getViewResend() {
    return viewResend;
  }

  /**
   * Applies the cancel, submit and resend button styles, toolbar style and one shared label style;
   * when no customization is set, the views keep their layout defaults.
   */
  void setUiCustomization() {
    final UiCustomization uiCustomization = getUiCustomization();
    if (uiCustomization != null) {
      final ToolbarCustomization toolbarCustomization = uiCustomization.getToolbarCustomization();
      final ButtonCustomization bcCancel = uiCustomization.getButtonCustomization(ButtonType.CANCEL);
      final ButtonCustomization bcSubmit = uiCustomization.getButtonCustomization(ButtonType.SUBMIT);
      final ButtonCustomization bcResend = uiCustomization.getButtonCustomization(ButtonType.RESEND);
      final LabelCustomization labelCustomization = uiCustomization.getLabelCustomization();

      if (viewToolbar != null) {
        viewToolbar.setCancelButtonCustomization(bcCancel);
        viewToolbar.setToolbarCustomization(toolbarCustomization);
      }

      if (viewInfoHeader != null) {
        // Only the header label is flagged as a heading; the other labels get the same label
        // customization without it.
        viewInfoHeader.setHeading(true);
        viewInfoHeader.setLabelCustomization(labelCustomization);
      }

      if (viewInfoText != null) {
        viewInfoText.setLabelCustomization(labelCustomization);
      }

      if (viewInfoLabel != null) {
        viewInfoLabel.setLabelCustomization(labelCustomization);
      }

      if (viewSubmit != null) {
        viewSubmit.setButtonCustomization(bcSubmit);
      }

      if (viewResend != null) {
        viewResend.setButtonCustomization(bcResend);
      }
    }
  }

  /**
   * The test-listener clicks go through the same handlers as the on-screen buttons.
   */
  @Override
  public void clickSubmitButton() {
    onClickSubmitButton();
  }

  @Override
  public void clickCancelButton() {
    onClickCancelButton();
  }

  /**
   * Empty defaults for input the base screen does not have; fragments for text or select
   * challenges can override them.
   */
  @Override
  public void typeTextChallengeValue(String value) {

  }

  @Override
  public void selectObject(final int btnIndex) {

  }

  @Override
  public Object getWebView() {
    return null;
  }

  @Override
  public Object[] getCheckboxesOrdered() {
    // An empty array rather than null when there are no checkboxes.
    return new Object[0];
  }

  @Override
  public BaseSdkChallenge getCurrentChallenge() {
    // The fragment itself serves as the challenge object.
    return this;
  }
}
