/*
 * Shows the member's name, birth date and membership date, and lets the email be edited and saved.
 * onCreate reads the member from the repository; onCreateView binds the views, fills the name,
 * disables the email field, and either restores a saved profile or requests one from the server,
 * with showProfile filling the fields. Edit mode is held only by whether the email field is
 * enabled: setMailEditMode switches it, showProfile leaves the field alone while it is on, and
 * onSaveInstanceState and onViewCreated carry it across recreation. saveMail checks the trimmed
 * email against registrationInfo.emailRegex before sending it, and the host activity must
 * implement PersonalDataCallback.
 */
package com.dornero.features.postsales.personal.data.legacy.presentation;

import com.garrinia.app.injection.ComponentProvider;

import com.garrinia.core.utils.Strings;

import com.garrinia.datasource.MemberRepository;

import com.garrinia.core.featureflags.ServiceLocator;

import com.garrinia.core.utils.KeyboardUtils;

import com.garrinia.core.utils.DateFormatter;

import com.garrinia.datasource.RegistrationInfoProvider;

import com.garrinia.analytics.AnalyticsTracker;

import com.garrinia.vpcore.tracking.mixpanel.EventBuilder;

import com.garrinia.core.utils.SystemServices;

import com.garrinia.ws.service.EmailService;

import com.garrinia.R;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornero.features.postsales.config.AccountManagementFeature;
import com.garrinia.model.Member;
import com.garrinia.model.RegistrationInfo;
import com.garrinia.app.injection.ApplicationComponent;
import com.garrinia.features.base.BaseFragment;
import com.garrinia.manager.PreferenceBase;
import com.garrinia.manager.PreferencesManager;
import com.garrinia.ws.result.profile.GetProfileResult;
import com.garrinia.ws.service.WebService;

import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

import com.garrinia.features.shared.LoadingIndicator;

import com.dornero.features.postsales.personal.data.legacy.presentation.AccountMenuProvider;
import com.dornero.features.postsales.personal.data.legacy.presentation.ChangePasswordClickListener;
import com.dornero.features.postsales.personal.data.legacy.presentation.EditMailClickListener;
import com.dornero.features.postsales.personal.data.legacy.presentation.ManageAccountClickListener;
import com.dornero.features.postsales.personal.data.legacy.presentation.MailEditorActionListener;
import com.dornero.features.postsales.personal.data.legacy.presentation.MailUpdateCallback;
import com.dornero.features.postsales.personal.data.legacy.presentation.MemberSinceTextCallback;
import com.dornero.features.postsales.personal.data.legacy.presentation.ProfileCallback;
import com.dornero.features.postsales.personal.data.legacy.presentation.ValidateMailClickListener;

/**
 * Fragment showing personal data of the member:
 * <ul>
 * <li>name (can't be modified)</li>
 * <li>date of birthday (can't be modified)</li>
 * <li>membership date (can't be modified)</li>
 * <li>email (can be modified)</li>
 * </ul>
 */
public class PersonalDataFragment extends BaseFragment {

	/**
	 * Keys are prefixed with the class name to keep them apart from other keys in the same bundle.
	 */
	public static final String STATE_IS_MAIL_EDIT_MODE = Strings.concat(PersonalDataFragment.class.getName(), ":SAVE_IS_MAIL_EDIT_MODE");
	public static final String STATE_MAIL = Strings.concat(PersonalDataFragment.class.getName(), ":SAVE_MAIL");
	public static final String STATE_PROFILE = Strings.concat(PersonalDataFragment.class.getName(), ":SAVE_PROFILE");

	public TextView birthdayLabel;
	public TextView memberSinceLabel;
	public View validateMailButton;
	public View editMailButton;
	public EditText mailEditText;

	@Inject
	public RegistrationInfoProvider registrationInfoProvider;
	@Inject
	public MemberRepository memberRepository;
	/**
	 * Read once in onCreate; onCreateView reads its name fields, and saveMail does nothing while
	 * it is null.
	 */
	public Member member;

	/**
	 * Set to the host activity in onAttach and cleared in onDetach.
	 */
	public PersonalDataCallback callback;
	/**
	 * Looked up once at construction; decides in onCreateView whether the manage-account button
	 * shows.
	 */
	public final AccountManagementFeature accountManagementFeature = ServiceLocator.get(AccountManagementFeature.class);

	@Override
	public final boolean trackPageView() {
		final EventBuilder event = AnalyticsTracker.pageEvent(mixPanelManager, "Loads Account Page", "My profile", "Page Name");
		event.putProperty("Menu", "Access");
		event.send();
		return true;
	}

	public final void showProfile(final GetProfileResult.MemberProfile profile) {
		// Both dates use day/month/year, e.g. 5 March 1990 becomes 05/03/1990.
		final String birthDate = DateFormatter.format(profile.birthDate, "dd/MM/yyyy");
		final String memberSince = DateFormatter.format(profile.memberSince, "dd/MM/yyyy");

		this.birthdayLabel.setText(birthDate);

		// The formatted date is handed to the callback together with the translated text instead
		// of being set on memberSinceLabel here.
		this.translate(R.string.mobile_menu_account_text_creationdate, new MemberSinceTextCallback(this, memberSince));

		// Only update email if field is disabled (user is not in edit mode)
		if (!this.mailEditText.isEnabled()) {
			this.mailEditText.setText(profile.email);
		}
	}

	public final void setMailEditMode(final boolean editMode) {
		// Exactly one of the validate and edit buttons is visible at a time.
		validateMailButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
		editMailButton.setVisibility(editMode ? View.GONE : View.VISIBLE);

		// The enabled state doubles as the edit-mode flag read by showProfile and
		// onSaveInstanceState.
		this.mailEditText.setEnabled(editMode);

		View mailEditTextTemp = this.mailEditText;
		if (editMode) {
			mailEditText.requestFocus();
			// Drawable alpha runs from 0 to 255, so 100 shows the field background at about 39
			// percent in edit mode and 0 hides it otherwise.
			mailEditText.getBackground().setAlpha(100);
			if (mailEditTextTemp != null) {
				Context context = mailEditTextTemp.getContext();
				mailEditTextTemp.requestFocus();
				InputMethodManager inputMethodManager = SystemServices.inputMethodManager(context);
				// SHOW_FORCED opens the keyboard even though focus was set from code rather than
				// by a tap.
				inputMethodManager.showSoftInput(mailEditTextTemp, InputMethodManager.SHOW_FORCED);
			}
		} else {
			mailEditText.getBackground().setAlpha(0);
			mailEditText.clearFocus();
		}
	}

	public final void saveMail() {
		if (this.member == null)
			return;

		final RegistrationInfo registrationInfo = this.registrationInfoProvider.getRegistrationInfo();
		final String mail = this.mailEditText.getText().toString().trim();
		// The regex must match the whole trimmed text, and the trimmed text is what gets sent.
		// Surrounding spaces are dropped before the regex runs.
		if (mail == null || mail.length() == 0
				|| !Pattern.compile(registrationInfo.emailRegex).matcher(mail).matches()) {
			// The translated error is set on the field itself and no request is sent.
			this.translate(R.string.mobile_global_controls_alert_invalid_email_text, this.mailEditText::setError);
			return;
		}

		final String textMail = mailEditText.getText().toString().trim();
		// A loading indicator is shown before the request, and MailUpdateCallback receives the
		// result.
		final MailUpdateCallback callback = new MailUpdateCallback(this, requireActivity());
		LoadingIndicator.show(getContext());
		EmailService.updateEmail(textMail, null, null, this, callback);
	}

	@Override
	public final void inject() {
		ApplicationComponent component = ComponentProvider.get();
		translationTool = component.getTranslationTool();
		mixPanelManager = component.mixPanelManager();
		registrationInfoProvider = new RegistrationInfoProvider(component.getContext(), component.parametersDataSource());
		memberRepository = component.memberRepository();
	}

	@Override
	public final String getScreenName() {
		return "PersonalDataFragment";
	}

	@Override
	public final void onAttach(@NonNull final Context context) {
		super.onAttach(context);
		// A host that does not implement PersonalDataCallback fails at attach time with
		// IllegalArgumentException.
		if (!(context instanceof PersonalDataCallback))
			throw new IllegalArgumentException();
		callback = (PersonalDataCallback) context;
	}

	@Override
	public final void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, which reads the member's first and last name.
		this.member = memberRepository.getMember();
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
							 @Nullable final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_personal_data, container, false);

		this.birthdayLabel = view.findViewById(R.id.account_profile_birthday_lbl);
		this.memberSinceLabel = view.findViewById(R.id.account_profile_memberSince_lbl);
		this.mailEditText = view.findViewById(R.id.account_profile_mail_txt);

		final TextView nameField = view.findViewById(R.id.account_profile_name_lbl);
		// First name, a space, then last name; with only a first name the label keeps a trailing
		// space, with only a last name it has none, and with neither it is empty.
		final StringBuilder nameString = new StringBuilder();
		if (!TextUtils.isEmpty(this.member.firstName)) {
			nameString.append(this.member.firstName).append(" ");
		}
		if (!TextUtils.isEmpty(this.member.lastName)) {
			nameString.append(this.member.lastName);
		}
		nameField.setText(nameString.toString());

		this.editMailButton = view.findViewById(R.id.account_profile_edit_mail_btn);

		final PreferenceBase preferences = PreferencesManager.getAppDataPreferences();
		// Once this stored migration flag is true the edit button is hidden, so edit mode can then
		// only return through restored state.
		final boolean  isMigrated = preferences.getBoolean("PREF_KEY_VEX_MIGRATION_STATUS", false);
		if (isMigrated) {
			this.editMailButton.setVisibility(View.GONE);
		} else {
			this.editMailButton.setVisibility(View.VISIBLE);
			this.editMailButton.setOnClickListener(new EditMailClickListener(this));
		}

		this.validateMailButton = view.findViewById(R.id.account_profile_validate_mail_btn);
		this.validateMailButton.setOnClickListener(new ValidateMailClickListener(this));

		this.mailEditText.setOnEditorActionListener(new MailEditorActionListener(this));
		view.findViewById(R.id.account_profile_change_passwd_btn).setOnClickListener(new ChangePasswordClickListener(this));
		final View manageButton = view.findViewById(R.id.account_profile_manage_btn);
		manageButton.setOnClickListener(new ManageAccountClickListener(this));
		boolean shouldEnableAccountManagementRedirection = accountManagementFeature.shouldEnableAccountManagementRedirection();
		// The manage button always gets its listener but is shown only when the feature allows the
		// redirection.
		manageButton.setVisibility(shouldEnableAccountManagementRedirection ? View.VISIBLE : View.GONE);

		// Starting disabled lets showProfile write the email when the profile arrives.
		setMailEditMode(false);

		GetProfileResult.MemberProfile profile = null;
		// A profile kept in state is shown at once; otherwise it is fetched from the getprofile
		// path on the data host while a loading indicator shows.
		if(savedInstanceState != null) {
			profile = savedInstanceState.getParcelable(STATE_PROFILE);
		}
		if(profile == null) {
			final ProfileCallback callback = new ProfileCallback(this, requireActivity());
			LoadingIndicator.show(getContext());
			final Locale locale = Locale.US;
			WebService.sendRequest(this, callback, GetProfileResult.class,
					Strings.concat(WebService.getDataHost(), "/2.0/member/getprofile"), true);
		} else {
			showProfile(profile);
		}
		return view;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Hides any keyboard edit mode opened, then drops the host reference.
		KeyboardUtils.hideKeyboard(this.getContext(), this.mailEditText);
		callback = null;
	}

	@Override
	public final void onSaveInstanceState(@NonNull final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (this.mailEditText != null) {
			// Edit mode and the typed text are saved as they stand, even if the text was never
			// validated.
			outState.putBoolean(STATE_IS_MAIL_EDIT_MODE, this.mailEditText.isEnabled());
			final String mail = this.mailEditText.getText().toString();
			outState.putString(STATE_MAIL, mail);
		}
	}

	/**
	 * The host activity: it opens the pages this one leads to.
	 */
	public interface PersonalDataCallback {
		void onChangePasswordClick();

		void onManageAccountClick();
	}

	@Override
	public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so a restored edit mode overrides the disabled state set there,
		// and with the field enabled a later showProfile keeps the restored text.
		if (savedInstanceState != null &&
				savedInstanceState.getBoolean(STATE_IS_MAIL_EDIT_MODE, false)) {
			setMailEditMode(true);
			this.mailEditText.setText(savedInstanceState.getString(STATE_MAIL));
		}
		// Tied to the view lifecycle owner, so the menu provider is removed when the view is
		// destroyed.
		requireActivity().addMenuProvider(new AccountMenuProvider(this), getViewLifecycleOwner());
	}
}
