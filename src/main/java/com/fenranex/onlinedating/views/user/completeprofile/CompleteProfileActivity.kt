/*
 * Collects the user's gender, birthday, the genders they want to see, the kind of relationship
 * they want and an age range, then leaves for the main screen. Each tap on a choice sends its own
 * update through MyDataManager right away; the age range is sent only when Continue is pressed.
 * load fetches the current user and populateFromMe fills the form from it with save set to false,
 * so nothing is sent back. Which buttons are selected is kept in their view tags, which the
 * private setters rewrite and CompleteProfileViewHelper reads when it paints backgrounds. Every
 * request runs on the io scheduler and reports back on the main thread.
 */
package com.fenranex.onlinedating.views.user.completeprofile

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.backend.type.DiscoverySettingsLookingForRelationship
import com.backend.type.ProfileSettingsGender
import com.fenranex.dating.backend.controller.UpdateDiscoveryFilterSettingsData
import com.fenranex.dating.backend.controller.UpdateDiscoverySettingsData
import com.fenranex.dating.backend.controller.UpdateProfileSettingsData
import com.fenranex.dating.backend.models.Me
import com.fenranex.onlinedating.R
import com.fenranex.onlinedating.base.Analytics
import com.fenranex.onlinedating.base.BaseActivity
import com.fenranex.onlinedating.base.MyDataManager
import com.fenranex.onlinedating.databinding.ActivityCompleteProfileBinding
import com.fenranex.onlinedating.libs.SnackbarHelper
import com.fenranex.onlinedating.libs.views.SupportDatePickerDialog
import com.fenranex.onlinedating.views.user.login.helper.LoginHelper
import io.apptik.widget.MultiSlider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime

/**
 * Registers itself as the click listener for the eight choice buttons and sends each id to the
 * matching setter in onClick.
 */
class CompleteProfileActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityCompleteProfileBinding

    /**
     * A null or false value in these five fields means the user has not chosen yet; isFormValid
     * checks them in that order.
     */
    private var gender: ProfileSettingsGender? = null
    private var birthday: Date? = null
    private var lookingForMale: Boolean = false
    private var lookingForFemale: Boolean = false
    private var lookingForRelationship: DiscoverySettingsLookingForRelationship? = null
    private var coordinatorLayout: CoordinatorLayout? = null

    /**
     * Set only by load's success callback; populateFromMe dereferences it with !!, so it must run
     * after this is assigned.
     */
    var me: Me? = null

    /**
     * Defaults used until the slider moves or the server returns a positive value; any maxAge of
     * 65 or more is shown as "65+".
     */
    private var minAge: Int = 18
    private var maxAge: Int = 65

    /**
     * Tag values written onto the gender buttons to record whether each is selected.
     */
    private val disabledTag = "disable"
    private val enabledTag = "enable"

    /**
     * Stops at the first missing choice and shows a snackbar for it, so only one message appears
     * at a time. The age range is never checked because it always has a value.
     */
    private fun isFormValid(): Boolean {
        if (gender == null) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_your_gender), true)
            return false
        } else if (birthday == null) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.enter_your_birthday), true)
            return false
        } else if (!lookingForMale && !lookingForFemale) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_gender_you_are_looking_for), true)
            return false
        } else if (lookingForRelationship == null) {
            SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.choose_kind_of_relationship_what_you_are_looking_for), true)
            return false
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns on vector drawable support from resources before super.onCreate inflates any
        // views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        binding = ActivityCompleteProfileBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Snackbars are anchored to this view; it stays null until this line runs.
        coordinatorLayout = findViewById(R.id.coordinatorLayout)

        // Gives all four gender buttons a disabled tag before any click can toggle them, and draws
        // the default age text.
        initGenderTags()

        binding.content.youAreMaleButton.setOnClickListener(this)
        binding.content.youAreFemaleButton.setOnClickListener(this)
        binding.content.lookingForMaleButton.setOnClickListener(this)
        binding.content.lookingForFemaleButton.setOnClickListener(this)
        binding.content.toStableRelationshipButton.setOnClickListener(this
        )
        binding.content.toFriendshipAndMeetPeopleButton.setOnClickListener(this)
        binding.content.toFunButton.setOnClickListener(this)
        binding.content.toIWouldRatherNotSpecifyButton.setOnClickListener(this)

        // Thumb 0 holds the minimum and thumb 1 the maximum. The text is refreshed with false
        // because the slider already shows the new value.
        binding.content.ageRangeMultiSlider.setOnThumbValueChangeListener(MultiSlider.OnThumbValueChangeListener { multiSlider, thumb, thumbIndex, value ->
            when (thumbIndex) {
                0 -> {
                    minAge = value
                }
                1 -> {
                    maxAge = value
                }
            }
            updateAgeRangeView(false)
        })

        // The age-range request is started and the screen is left straight away; finish() runs
        // without waiting for the request's result.
        binding.continueButton.setOnClickListener {
            if (isFormValid()) {
                updateDiscoveryFilterSettings(UpdateDiscoveryFilterSettingsData(
                        minAge = minAge,
                        maxAge = maxAge
                ))

                trackSignUp()

                clearAllAnGoToMain()
                finish()
            }
        }

        binding.content.birthdayTextView.text = getString(R.string.enter_your_birthday)
        binding.content.birthdayButton.setOnClickListener {
            // Both the listener and Calendar.set use zero-based months, so the month passes
            // through unchanged. For example, 5 March 1992 arrives as month 2.
            SupportDatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth  ->
                val calendar = Calendar.getInstance()
                calendar.set(year, month, dayOfMonth)
                // Only the hour is cleared; minutes and seconds keep their values from
                // Calendar.getInstance().
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                setBirthday(calendar.time, true)
            }, 1990, 1, 1).show()
        }

        load()
    }

    /**
     * super is never called, so Back only shows a message and the user cannot leave until the
     * profile is complete.
     */
    override fun onBackPressed() {
        Toast.makeText(this, R.string.please_complete_your_profile, Toast.LENGTH_LONG).show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.youAreMaleButton -> setYouAreGender(isMale = true)
            R.id.youAreFemaleButton -> setYouAreGender(isMale = false)

            R.id.lookingForMaleButton -> setLookingForGender(forMale = true, save = true)
            R.id.lookingForFemaleButton -> setLookingForGender(forMale = false, save = true)

            // Indices 0 to 3 must match the cases in setRelationship and the order of its four
            // background calls.
            R.id.toStableRelationshipButton -> setRelationship(0, save = true)
            R.id.toFriendshipAndMeetPeopleButton -> setRelationship(1, save = true)
            R.id.toFunButton -> setRelationship(2, save = true)
            R.id.toIWouldRatherNotSpecifyButton -> setRelationship(3, save = true)
        }
    }

    /**
     * Works like a radio group that can be cleared. The other button is always deselected and the
     * pressed one is flipped, using the helper's reading of whether it is selected now. For
     * example, tapping Male while it is selected leaves gender null and sends no request. Only a
     * choice that is not null is saved.
     */
    private fun setYouAreGender(isMale: Boolean) {
        gender = null
        if (isMale) {
            binding.content.youAreFemaleButton.tag = disabledTag
            if (CompleteProfileViewHelper.isGenderEnable(binding.content.youAreMaleButton)) {
                binding.content.youAreMaleButton.tag = disabledTag
            } else {
                binding.content.youAreMaleButton.tag = enabledTag
                gender = ProfileSettingsGender.Male
            }
        } else {
            binding.content.youAreMaleButton.tag = disabledTag
            if (CompleteProfileViewHelper.isGenderEnable(binding.content.youAreFemaleButton)) {
                binding.content.youAreFemaleButton.tag = disabledTag
            } else {
                binding.content.youAreFemaleButton.tag = enabledTag
                gender = ProfileSettingsGender.Female
            }
        }

        when (gender) {
            ProfileSettingsGender.Male -> updateProfileSettings(UpdateProfileSettingsData(gender = ProfileSettingsGender.Male))
            ProfileSettingsGender.Female -> updateProfileSettings(UpdateProfileSettingsData(gender = ProfileSettingsGender.Female))
            else -> {
            }
        }

        CompleteProfileViewHelper.setGenderBackground(binding.content.youAreMaleButton, binding.content.youAreMaleImageView)
        CompleteProfileViewHelper.setGenderBackground(binding.content.youAreFemaleButton, binding.content.youAreFemaleImageView)
    }

    /**
     * Unlike your own gender, the two buttons flip independently, so both can be selected. Each
     * save sends both flags together; for example, tapping Female while Male is on sends
     * showMen=true and showWomen=true.
     */
    private fun setLookingForGender(forMale: Boolean, save: Boolean) {
        if (forMale) {
            lookingForMale = false
            if (CompleteProfileViewHelper.isGenderEnable(binding.content.lookingForMaleButton)) {
                binding.content.lookingForMaleButton.tag = disabledTag
            } else {
                binding.content.lookingForMaleButton.tag = enabledTag
                lookingForMale = true
            }
        } else {
            lookingForFemale = false
            if (CompleteProfileViewHelper.isGenderEnable(binding.content.lookingForFemaleButton)) {
                binding.content.lookingForFemaleButton.tag = disabledTag
            } else {
                binding.content.lookingForFemaleButton.tag = enabledTag
                lookingForFemale = true
            }
        }

        if (save) {
            updateDiscoveryFilterSettings(UpdateDiscoveryFilterSettingsData(
                    showMen = lookingForMale,
                    showWomen = lookingForFemale
            ))
        }

        CompleteProfileViewHelper.setGenderBackground(binding.content.lookingForMaleButton, binding.content.lookingForMaleImageView)
        CompleteProfileViewHelper.setGenderBackground(binding.content.lookingForFemaleButton, binding.content.lookingForFemaleImageView)
    }

    /**
     * Callers pass only 0 to 3. Exactly one option is highlighted, the one whose index equals
     * position, and the other three are redrawn as unselected.
     */
    private fun setRelationship(position: Int, save: Boolean) {
        when (position) {
            0 -> lookingForRelationship = DiscoverySettingsLookingForRelationship.Stable
            1 -> lookingForRelationship = DiscoverySettingsLookingForRelationship.Friendship
            2 -> lookingForRelationship = DiscoverySettingsLookingForRelationship.Fun
            3 -> lookingForRelationship = DiscoverySettingsLookingForRelationship.None
        }

        // The !! relies on the when above having set the field for the position passed in.
        if (save) {
            updateDiscoverySettings(UpdateDiscoverySettingsData(
                lookingForRelationship = lookingForRelationship!!
            ))
        }

        CompleteProfileViewHelper.setToBackground(binding.content.toStableRelationshipButton, binding.content.toStableRelationshipTextView, binding.content.toStableRelationshipImageView, position == 0)
        CompleteProfileViewHelper.setToBackground(binding.content.toFriendshipAndMeetPeopleButton, binding.content.toFriendshipAndMeetPeopleTextView, binding.content.toFriendshipAndMeetPeopleImageView, position == 1)
        CompleteProfileViewHelper.setToBackground(binding.content.toFunButton, binding.content.toFunTextView, binding.content.toFunImageView, position == 2)
        CompleteProfileViewHelper.setToBackground(binding.content.toIWouldRatherNotSpecifyButton, binding.content.toIWouldRatherNotSpecifyTextView, binding.content.toIWouldRatherNotSpecifyImageView, position == 3)
    }

    /**
     * For example, minAge 25 and maxAge 70 show "25 - 65+". With true, the slider thumbs are also
     * moved, which is needed when the values come from the server rather than from a drag.
     */
    private fun updateAgeRangeView(updateMultiSlider: Boolean) {
        val strMaxAge = if (maxAge >= 65) {
            "65+"
        } else {
            "" + maxAge
        }
        binding.content.ageRangeTextView.text = "$minAge - $strMaxAge"

        if (updateMultiSlider) {
            // Both thumbs are set only when both exist, so the slider is never left half updated.
            if (binding.content.ageRangeMultiSlider.getThumb(0) != null) {
                if (binding.content.ageRangeMultiSlider.getThumb(1) != null) {
                    binding.content.ageRangeMultiSlider.getThumb(0).value = minAge
                    binding.content.ageRangeMultiSlider.getThumb(1).value = maxAge
                }
            }
        }
    }

    /**
     * The date is shown with the default locale, for example "05 March 1992". save is false when
     * the value comes from the server, so it is not sent back.
     */
    private fun setBirthday(date: Date, save: Boolean) {
        birthday = date
        val format: DateFormat = SimpleDateFormat(
                "dd MMMM yyyy",
                Locale.getDefault()
        )
        binding.content.birthdayTextView.text = format.format(date)

        if (save) {
            // The Date is wrapped in a Joda DateTime because UpdateProfileSettingsData takes that
            // type.
            updateProfileSettings(UpdateProfileSettingsData(birthday = DateTime(date)))
        }
    }

    /**
     * Runs once from onCreate. It paints the age text from the defaults, "18 - 65+", before the
     * server values arrive.
     */
    private fun initGenderTags() {
        updateAgeRangeView(false)

        binding.content.youAreMaleButton.tag = disabledTag
        binding.content.youAreFemaleButton.tag = disabledTag
        binding.content.lookingForMaleButton.tag = disabledTag
        binding.content.lookingForFemaleButton.tag = disabledTag
    }

    /**
     * Tags are only ever set to enabled here. Any button that is not chosen keeps the disabled tag
     * from initGenderTags, so this must run after it. Nothing is saved back.
     */
    fun populateFromMe() {
        if (me?.profileSettings?.birthday != null) {
            setBirthday(me!!.profileSettings.birthday!!.toDate(), false)
        }

        // A value of 0 or less from the server keeps the default of 18 or 65.
        if (me!!.discoveryFilterSettings.minAge > 0) {
            minAge = me!!.discoveryFilterSettings.minAge
        }
        if (me!!.discoveryFilterSettings.maxAge > 0) {
            maxAge = me!!.discoveryFilterSettings.maxAge
        }
        updateAgeRangeView(true)

        lookingForMale = me!!.discoveryFilterSettings.showMen
        lookingForFemale = me!!.discoveryFilterSettings.showWomen

        if (lookingForMale) {
            binding.content.lookingForMaleButton.tag = enabledTag
        }
        if (lookingForFemale) {
            binding.content.lookingForFemaleButton.tag = enabledTag
        }

        CompleteProfileViewHelper.setGenderBackground(binding.content.lookingForMaleButton, binding.content.lookingForMaleImageView)
        CompleteProfileViewHelper.setGenderBackground(binding.content.lookingForFemaleButton, binding.content.lookingForFemaleImageView)

        // A gender other than Male or Female leaves both buttons unselected and gender holding
        // that value.
        gender = me!!.profileSettings.gender
        when (me!!.profileSettings.gender) {
            ProfileSettingsGender.Male -> {
                binding.content.youAreMaleButton.tag = enabledTag
            }
            ProfileSettingsGender.Female -> {
                binding.content.youAreFemaleButton.tag = enabledTag
            }
            else -> {
            }
        }

        CompleteProfileViewHelper.setGenderBackground(binding.content.youAreMaleButton, binding.content.youAreMaleImageView)
        CompleteProfileViewHelper.setGenderBackground(binding.content.youAreFemaleButton, binding.content.youAreFemaleImageView)

        // An unknown relationship value is shown and stored as None (position 3), but it is not
        // saved.
        when (me!!.discoverySettings.lookingForRelationship) {
            DiscoverySettingsLookingForRelationship.Stable -> {
                setRelationship(0, save = false)
            }
            DiscoverySettingsLookingForRelationship.Friendship -> {
                setRelationship(1, save = false)
            }
            DiscoverySettingsLookingForRelationship.Fun -> {
                setRelationship(2, save = false)
            }
            DiscoverySettingsLookingForRelationship.None -> {
                setRelationship(3, save = false)
            }
            else -> {
                setRelationship(3, save = false)
            }
        }
    }

    /**
     * signUpMethod is compared to "facebook" and "google". Any other value, including null when me
     * was never loaded, is tracked as an email sign-up. Exceptions are swallowed so analytics
     * cannot stop Continue from leaving the screen.
     */
    private fun trackSignUp() {
        try {
            val signUpMethod = me?.info?.signUpMethod
            val gender = LoginHelper.profileSettingsGenderToGender(gender)
            if (signUpMethod == "facebook") {
                Analytics.getInstance().trackFacebookSignUp(gender)
            } else if (signUpMethod == "google") {
                Analytics.getInstance().trackGoogleSignUp(gender)
            } else {
                Analytics.getInstance().trackEmailSignUp(gender)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * The result is ignored on success, and an error is shown in a snackbar. The subscription is
     * passed to addDisposable.
     */
    private fun updateDiscoveryFilterSettings(update: UpdateDiscoveryFilterSettingsData) {
        // Because the result is observed on the main thread, the error snackbar can touch views
        // safely.
        addDisposable(MyDataManager.updateDiscoveryFilterSettings(update)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // do nothing
                }, {
                    SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.an_error_has_occurred), true)
                }))
    }

    /**
     * Follows the same pattern as updateDiscoveryFilterSettings but for discovery settings. Only
     * setRelationship calls it.
     */
    private fun updateDiscoverySettings(update: UpdateDiscoverySettingsData) {
        addDisposable(MyDataManager.updateDiscoverySettings(update)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // do nothing
                }, {
                    SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.an_error_has_occurred), true)
                }))
    }

    /**
     * Errors are ignored, so if loading fails the form keeps its defaults and me stays null.
     */
    private fun load() {
        execute {
            MyDataManager.me(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // me must be assigned before populateFromMe runs, because that method
                        // reads it with !!.
                        me = it
                        populateFromMe()
                    }, {

                    })
        }
    }

    /**
     * Follows the same pattern for profile settings. It is used by gender and birthday changes and
     * is never called with a null gender.
     */
    private fun updateProfileSettings(update: UpdateProfileSettingsData) {
        addDisposable(MyDataManager.updateProfileSettings(update)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // do nothing
                }, {
                    SnackbarHelper.createSimpleSnackbar(coordinatorLayout, getString(R.string.an_error_has_occurred), true)
                }))
    }
}
