/*
 * Holds typed references to the views of the card_challenges layout, so callers reach them without
 * their own lookups. inflate builds the view tree from the layout and hands it to bind. bind finds
 * each required view by id under the given root, wraps the bar_skitude view in its own
 * BarSkitudeBinding, and passes everything to the private constructor. The references never change
 * once construction succeeds. If any id is not found, bind throws instead of returning a partial
 * binding, and getRoot returns the outer LinearLayout that bind received.
 */
package com.syrivan.skitudelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrivan.skitudelibrary.R;

/**
 * Every public field is non-null, because bind calls the constructor only after each of its
 * lookups has returned a view.
 */
public final class CardChallengesBinding implements ViewBinding {
  /**
   * This is the same view passed to bind, cast to LinearLayout, not a copy of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout automaticEnrollment;

  @NonNull
  public final ImageView automaticEnrollmentIcon;

  /**
   * This is a nested binding, not a view: bind wraps the bar_skitude view with
   * BarSkitudeBinding.bind, so the views inside that bar are reached through this object.
   */
  @NonNull
  public final BarSkitudeBinding barSkitude;

  @NonNull
  public final Button buttonJoin;

  @NonNull
  public final LinearLayout celaChallenge;

  @NonNull
  public final RelativeLayout challengeInfo;

  @NonNull
  public final TextView challengeStatusHeader;

  @NonNull
  public final TextView descriptionValue;

  @NonNull
  public final LinearLayout descriptionchallenge;

  @NonNull
  public final LinearLayout enddateLayout;

  @NonNull
  public final TextView enddateTag;

  @NonNull
  public final TextView enddateValue;

  @NonNull
  public final ImageView iconPart;

  @NonNull
  public final ImageView imgChallenge;

  @NonNull
  public final ImageView joinedBand;

  @NonNull
  public final LinearLayout linearLayoutimg;

  @NonNull
  public final LinearLayout participants;

  @NonNull
  public final TextView participantsLab;

  @NonNull
  public final TextView participantsValue;

  @NonNull
  public final LinearLayout placeLayout;

  @NonNull
  public final TextView placeValue;

  @NonNull
  public final TextView prizeValue;

  @NonNull
  public final RelativeLayout relativeChallenge;

  @NonNull
  public final LinearLayout sponsorLayout;

  @NonNull
  public final TextView sponsorTag;

  @NonNull
  public final TextView sponsorValue;

  @NonNull
  public final LinearLayout startdateLayout;

  @NonNull
  public final TextView startdateTag;

  @NonNull
  public final TextView startdateValue;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final TextView textAutomaticEnrollment;

  @NonNull
  public final TextView titleValue;

  /**
   * The constructor is private, so the only way to get an instance is through bind. It only stores
   * references and does no checks of its own.
   */
  private CardChallengesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout automaticEnrollment, @NonNull ImageView automaticEnrollmentIcon,
      @NonNull BarSkitudeBinding barSkitude, @NonNull Button buttonJoin,
      @NonNull LinearLayout celaChallenge, @NonNull RelativeLayout challengeInfo,
      @NonNull TextView challengeStatusHeader, @NonNull TextView descriptionValue,
      @NonNull LinearLayout descriptionchallenge, @NonNull LinearLayout enddateLayout,
      @NonNull TextView enddateTag, @NonNull TextView enddateValue, @NonNull ImageView iconPart,
      @NonNull ImageView imgChallenge, @NonNull ImageView joinedBand,
      @NonNull LinearLayout linearLayoutimg, @NonNull LinearLayout participants,
      @NonNull TextView participantsLab, @NonNull TextView participantsValue,
      @NonNull LinearLayout placeLayout, @NonNull TextView placeValue, @NonNull TextView prizeValue,
      @NonNull RelativeLayout relativeChallenge, @NonNull LinearLayout sponsorLayout,
      @NonNull TextView sponsorTag, @NonNull TextView sponsorValue,
      @NonNull LinearLayout startdateLayout, @NonNull TextView startdateTag,
      @NonNull TextView startdateValue, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusValue, @NonNull TextView textAutomaticEnrollment,
      @NonNull TextView titleValue) {
    this.rootView = rootView;
    this.automaticEnrollment = automaticEnrollment;
    this.automaticEnrollmentIcon = automaticEnrollmentIcon;
    this.barSkitude = barSkitude;
    this.buttonJoin = buttonJoin;
    this.celaChallenge = celaChallenge;
    this.challengeInfo = challengeInfo;
    this.challengeStatusHeader = challengeStatusHeader;
    this.descriptionValue = descriptionValue;
    this.descriptionchallenge = descriptionchallenge;
    this.enddateLayout = enddateLayout;
    this.enddateTag = enddateTag;
    this.enddateValue = enddateValue;
    this.iconPart = iconPart;
    this.imgChallenge = imgChallenge;
    this.joinedBand = joinedBand;
    this.linearLayoutimg = linearLayoutimg;
    this.participants = participants;
    this.participantsLab = participantsLab;
    this.participantsValue = participantsValue;
    this.placeLayout = placeLayout;
    this.placeValue = placeValue;
    this.prizeValue = prizeValue;
    this.relativeChallenge = relativeChallenge;
    this.sponsorLayout = sponsorLayout;
    this.sponsorTag = sponsorTag;
    this.sponsorValue = sponsorValue;
    this.startdateLayout = startdateLayout;
    this.startdateTag = startdateTag;
    this.startdateValue = startdateValue;
    this.statusLayout = statusLayout;
    this.statusValue = statusValue;
    this.textAutomaticEnrollment = textAutomaticEnrollment;
    this.titleValue = titleValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by returning the root that bind received. Callers add this view to a
    // container or display it.
    return rootView;
  }

  @NonNull
  public static CardChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. The caller must
    // add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so the root's layout params are made for that parent. Attaching is done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.card_challenges, parent, false);
    // parent is marked @Nullable, but attachToParent true needs a non-null parent, since addView
    // is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after attaching, so bind looks up views on the same tree that now sits
    // in parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from card_challenges, not only one made by inflate.
   * findViewById searches rootView and all its descendants, so how deeply a view is nested does
   * not matter.
   */
  @NonNull
  public static CardChallengesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before every lookup, so at any break it holds the id of the view that was not
      // found. Lookups run in a fixed order and the first failure wins: if both button_join and
      // title_value are absent, the error names button_join.
      id = R.id.automaticEnrollment;
      RelativeLayout automaticEnrollment = rootView.findViewById(id);
      if (automaticEnrollment == null) {
        break missingId;
      }

      id = R.id.automatic_enrollment_icon;
      ImageView automaticEnrollmentIcon = rootView.findViewById(id);
      if (automaticEnrollmentIcon == null) {
        break missingId;
      }

      id = R.id.bar_skitude;
      // Looked up as a plain View and checked only for presence here. BarSkitudeBinding.bind then
      // resolves the views inside it.
      View barSkitude = rootView.findViewById(id);
      if (barSkitude == null) {
        break missingId;
      }
      BarSkitudeBinding binding_barSkitude = BarSkitudeBinding.bind(barSkitude);

      id = R.id.button_join;
      Button buttonJoin = rootView.findViewById(id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.cela_challenge;
      LinearLayout celaChallenge = rootView.findViewById(id);
      if (celaChallenge == null) {
        break missingId;
      }

      id = R.id.challengeInfo;
      RelativeLayout challengeInfo = rootView.findViewById(id);
      if (challengeInfo == null) {
        break missingId;
      }

      id = R.id.challenge_status_header;
      TextView challengeStatusHeader = rootView.findViewById(id);
      if (challengeStatusHeader == null) {
        break missingId;
      }

      id = R.id.description_value;
      TextView descriptionValue = rootView.findViewById(id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.descriptionchallenge;
      LinearLayout descriptionchallenge = rootView.findViewById(id);
      if (descriptionchallenge == null) {
        break missingId;
      }

      id = R.id.enddate_layout;
      LinearLayout enddateLayout = rootView.findViewById(id);
      if (enddateLayout == null) {
        break missingId;
      }

      id = R.id.enddate_tag;
      TextView enddateTag = rootView.findViewById(id);
      if (enddateTag == null) {
        break missingId;
      }

      id = R.id.enddate_value;
      TextView enddateValue = rootView.findViewById(id);
      if (enddateValue == null) {
        break missingId;
      }

      id = R.id.icon_part;
      ImageView iconPart = rootView.findViewById(id);
      if (iconPart == null) {
        break missingId;
      }

      id = R.id.img_challenge;
      ImageView imgChallenge = rootView.findViewById(id);
      if (imgChallenge == null) {
        break missingId;
      }

      id = R.id.joined_band;
      ImageView joinedBand = rootView.findViewById(id);
      if (joinedBand == null) {
        break missingId;
      }

      id = R.id.linearLayoutimg;
      LinearLayout linearLayoutimg = rootView.findViewById(id);
      if (linearLayoutimg == null) {
        break missingId;
      }

      id = R.id.participants;
      LinearLayout participants = rootView.findViewById(id);
      if (participants == null) {
        break missingId;
      }

      id = R.id.participants_lab;
      TextView participantsLab = rootView.findViewById(id);
      if (participantsLab == null) {
        break missingId;
      }

      id = R.id.participants_value;
      TextView participantsValue = rootView.findViewById(id);
      if (participantsValue == null) {
        break missingId;
      }

      id = R.id.place_layout;
      LinearLayout placeLayout = rootView.findViewById(id);
      if (placeLayout == null) {
        break missingId;
      }

      id = R.id.place_value;
      TextView placeValue = rootView.findViewById(id);
      if (placeValue == null) {
        break missingId;
      }

      id = R.id.prize_value;
      TextView prizeValue = rootView.findViewById(id);
      if (prizeValue == null) {
        break missingId;
      }

      id = R.id.relativeChallenge;
      RelativeLayout relativeChallenge = rootView.findViewById(id);
      if (relativeChallenge == null) {
        break missingId;
      }

      id = R.id.sponsor_layout;
      LinearLayout sponsorLayout = rootView.findViewById(id);
      if (sponsorLayout == null) {
        break missingId;
      }

      id = R.id.sponsor_tag;
      TextView sponsorTag = rootView.findViewById(id);
      if (sponsorTag == null) {
        break missingId;
      }

      id = R.id.sponsor_value;
      TextView sponsorValue = rootView.findViewById(id);
      if (sponsorValue == null) {
        break missingId;
      }

      id = R.id.startdate_layout;
      LinearLayout startdateLayout = rootView.findViewById(id);
      if (startdateLayout == null) {
        break missingId;
      }

      id = R.id.startdate_tag;
      TextView startdateTag = rootView.findViewById(id);
      if (startdateTag == null) {
        break missingId;
      }

      id = R.id.startdate_value;
      TextView startdateValue = rootView.findViewById(id);
      if (startdateValue == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_value;
      TextView statusValue = rootView.findViewById(id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.textAutomaticEnrollment;
      TextView textAutomaticEnrollment = rootView.findViewById(id);
      if (textAutomaticEnrollment == null) {
        break missingId;
      }

      id = R.id.title_value;
      TextView titleValue = rootView.findViewById(id);
      if (titleValue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to LinearLayout happens
      // here, after the lookups, so a root of another type fails with ClassCastException, not with
      // the missing-view error.
      return new CardChallengesBinding((LinearLayout) rootView, automaticEnrollment,
          automaticEnrollmentIcon, binding_barSkitude, buttonJoin, celaChallenge, challengeInfo,
          challengeStatusHeader, descriptionValue, descriptionchallenge, enddateLayout, enddateTag,
          enddateValue, iconPart, imgChallenge, joinedBand, linearLayoutimg, participants,
          participantsLab, participantsValue, placeLayout, placeValue, prizeValue,
          relativeChallenge, sponsorLayout, sponsorTag, sponsorValue, startdateLayout,
          startdateTag, startdateValue, statusLayout, statusValue, textAutomaticEnrollment,
          titleValue);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of a
    // number. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
