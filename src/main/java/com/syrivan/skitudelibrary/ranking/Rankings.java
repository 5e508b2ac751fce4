/*
 * Shows a leaderboard screen as a list with two headers: a filter header (stats, season, community
 * and track type) and, for signed-in users, a header showing the viewed user's own position.
 * onCreateView builds the view once, reads the fragment arguments and calls rankingsTask.
 * rankingsTask shows a loading dialog and asks LeaderBoards for data using the current filter
 * fields, and the answer comes back through onComplete or onError. onComplete refills the adapter,
 * rebuilds only the filter menus that match the filtre tag given to rankingsTask, and fills the
 * position header and avatar. Each menu choice writes one filter field and calls rankingsTask
 * again, so the filter fields are state shared by the menus and the request.
 */
package com.syrivan.skitudelibrary.ranking;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syrivan.skitudelibrary.Globalvariables;
import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.SkitudeFragment;
import com.syrivan.skitudelibrary.apiskitude.ApiAccount;
import com.syrivan.skitudelibrary.apiskitude.ApiProfile;
import com.syrivan.skitudelibrary.apiskitude.LeaderBoards;
import com.syrivan.skitudelibrary.appcolors.AppColors;
import com.syrivan.skitudelibrary.apputils.CorePreferences;
import com.syrivan.skitudelibrary.apputils.LoadingDialog;
import com.syrivan.skitudelibrary.apputils.Utils;
import com.syrivan.skitudelibrary.helper.PhotoHelper;
import com.syrivan.skitudelibrary.helper.StorageHelper;
import com.syrivan.skitudelibrary.route.ItemTypeRoute;
import com.syrivan.skitudelibrary.tracker.TrackTypesDialog;
import com.syrivan.skitudelibrary.userprofile.userprofile.Profile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.melmenex.models.LeaderboardResponse;
import com.melmenex.models.LeaderboardResponseAllOfObjectMe;
import com.melmenex.models.LeaderboardResponseAllOfObjectRanking;
import com.melmenex.models.ProfileResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/**
 * Acts as the listener for two callbacks: a track type picked in TrackTypesDialog arrives in
 * onValuesSet, and leaderboard results arrive in onComplete or onError.
 */
public class Rankings extends SkitudeFragment implements TrackTypesDialog.TypeTrackSelectedCallback, LeaderBoards.LeaderBoardListener {
    /**
     * Cached root view. onCreateView inflates only while this is null, so returning to the
     * fragment reuses the same list, headers and filter state.
     */
    private View view;
    private ListView rankingsList;
    RankingsAdapter rankingsAdapter;
    /**
     * Starts as "last" and, after a season is picked, holds the picked menu text as it is.
     */
    private String seasonParam="last";
    /**
     * Empty until a stat is picked. When the position header is filled, empty is formatted the
     * same way as "distance".
     */
    private String statsParam="";
    /**
     * Holds the picked community menu index as a string, for example "0" for the first entry.
     */
    private String comunityParam="";
    private Button spinnerButtontrackType;
    private Button spinnerButtonSeason;
    private Button spinnerButtonStats;
    private Button spinnerButtonComunity;
    RelativeLayout trackSelector;
    String username, idResort, uuid;
    /**
     * Number of header views added to the list. Click positions minus this give the adapter index:
     * with two headers, position 2 maps to row 0.
     */
    int extralistItems = 0;
    /**
     * Read from the arguments. It is passed to every request and decides which title is built.
     */
    boolean filterWithResortId;
    String userImageUrl = "";
    Bundle bundle;
    /**
     * Set after the first season menu build, so later builds do not overwrite the button text the
     * user chose.
     */
    boolean checkSeason = false;
    /**
     * Replaced with the activities of each response and handed to TrackTypesDialog.
     */
    ArrayList<String> trackTypesList;
    /**
     * Empty until the first response fills it with the first activity, or until the dialog returns
     * a pick.
     */
    String trackTypeSelected = "";
    /**
     * Second header row, reusing the list item layout. It is added to the list only when a user is
     * signed in.
     */
    View meHeader;
    /**
     * A new dialog is created for each request, and the callbacks dismiss the most recent one.
     */
    LoadingDialog loadingDialog;
    /**
     * Tag of the latest request. onComplete reads it to choose which filter menus to rebuild.
     */
    String filtre;


    /**
     * Supplied by the host. It is called after the public-profile prompt ends, and the prompt
     * result is ignored while it is null.
     */
    protected RefreshRankings refreshRankingsCallback;

    public interface RefreshRankings {
        void needToRefreshRankings();
    }

    public void setRefreshRankingListener(RefreshRankings refreshRankingsCallback){
        this.refreshRankingsCallback = refreshRankingsCallback;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackTypesList = new ArrayList<>();
        bundle = getArguments();
    }

    @Override
    public void onResume() {
        // Names this screen "leaderboards"; the name is assigned before super.onResume() runs.
        screenName = "leaderboards";
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup below runs only on the first call. Later calls only refresh the title and
        // return the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.rankings, container, false);
            rankingsList = view.findViewById(R.id.listViewRankings);
            // Removes the divider lines between rows.
            rankingsList.setDividerHeight(0);
            rankingsList.setDivider(null);
            rankingsAdapter = new RankingsAdapter(activity, R.layout.list_item_rankings);
            // Both headers are inflated without a parent and attached later through addHeaderView.
            View headerview = inflater.inflate(R.layout.list_item_rankings_spinners, null);
            meHeader = inflater.inflate(R.layout.list_item_rankings, null);
            // When the app's legal name equals the brand word, the brand bar is hidden. Otherwise
            // the powered-by label is bolded from the first occurrence of the brand word to the
            // end of the text. For example, in a 20-character label where the word starts at index
            // 11, characters 11 to 20 become bold.
            if (res.getString(R.string.legal_name).equals("Skitude")) {
                RelativeLayout skitudeBar = headerview.findViewById(R.id.bar_skitude);
                skitudeBar.setVisibility(View.GONE);
            } else {
                if (getString(R.string.LAB_POWERED_SKITUDE).contains("Skitude")) {
                    TextView skitudeTextView = headerview.findViewById(R.id.subbar_skitude_text);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(getString(R.string.LAB_POWERED_SKITUDE));

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), getString(R.string.LAB_POWERED_SKITUDE).indexOf("Skitude"), getString(R.string.LAB_POWERED_SKITUDE).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    skitudeTextView.setText(spannableString);

                }
            }
            // Applies the Ubuntu font to both headers before their buttons are looked up.
            Utils.setFontToView(context,headerview,"fonts/Ubuntu-Regular.ttf");
            Utils.setFontToView(context,meHeader,"fonts/Ubuntu-Regular.ttf");
            spinnerButtonStats = headerview.findViewById(R.id.btnStats);
            spinnerButtonSeason = headerview.findViewById(R.id.btnSeason);
            spinnerButtonComunity = headerview.findViewById(R.id.btnComunity);
            spinnerButtontrackType = headerview.findViewById(R.id.track_selector_button);
            trackSelector = headerview.findViewById(R.id.track_selector);

            // Defaults: username is empty and idResort comes from Globalvariables. The same bundle
            // supplies the title further down.
            username = bundle.getString("username", "");
            idResort = bundle.getString("idResort", String.valueOf(Globalvariables.getIdResort(context)));
            filterWithResortId = bundle.getBoolean("filterWithResortId", false);
            userImageUrl = bundle.getString("userImageUrl", "");
            uuid = bundle.getString("uuid", "");

            // "me" is replaced by the stored username, so the own-ranking checks below compare
            // equal strings.
            if (username.equals("me")) {
                username = CorePreferences.getUsername(context);
            }

            // Order matters here: the filter header takes position 0 and meHeader position 1, and
            // each one counts in extralistItems.
            rankingsList.addHeaderView(headerview);
            extralistItems++;
            if (!CorePreferences.getUsername(context).isEmpty()) {
                rankingsList.addHeaderView(meHeader);
                extralistItems++;
            }

            // Opens the track type dialog with the known types and the translated current type.
            // setInterface registers this fragment, so the pick comes back through onValuesSet.
            spinnerButtontrackType.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("trackTypesList", trackTypesList);
                bundle.putString("currentActivity", Utils.getTrackTypeTranslated(trackTypeSelected, res, activity.getPackageName()));
                final TrackTypesDialog trackTypesDialog = new TrackTypesDialog();
                trackTypesDialog.setArguments(bundle);
                trackTypesDialog.show(activity.getSupportFragmentManager(), "trackTypesDialogFragment");
                trackTypesDialog.setInterface(Rankings.this);
            });
            // The first request uses an empty tag, so onComplete builds every filter menu.
            rankingsTask("");

            // Signed-out users get the login dialog. With two headers, a click on position 1 gives
            // pos -1 and position 0 gives -2; both open the profile named by the arguments. Any
            // pos of 0 or more opens the user on that adapter row.
            rankingsList.setOnItemClickListener((parent, v, position, id) -> {
                int pos = position - extralistItems;
                if (!CorePreferences.getUsername(activity).isEmpty()) {
                    FragmentTransaction ft;
                    if (pos < 0) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("username", username);
                        bundle1.putString("title", username);
                        bundle1.putString("uuid", uuid);
                        Utils.sendScreenNameToAnalytics("user_profile", activity, null);
                        Profile profile = new Profile();
                        profile.setArguments(bundle1);
                        // A header click opens the profile through mainFM. The row branch below
                        // uses the parent fragment manager instead.
                        ft = mainFM.beginTransaction();
                        ft.replace(R.id.main_container, profile, "fragmentTimelineProfile");
                        ft.addToBackStack(null);
                        ft.commit();


                    } else {
                        LeaderboardResponseAllOfObjectRanking user = rankingsAdapter.getObject(pos);
                        String currentUsername = user.getUsername();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("username", currentUsername);
                        bundle1.putString("title", currentUsername);
                        bundle1.putString("uuid", user.getUuid());
                        Profile profile = new Profile();
                        profile.setArguments(bundle1);

                        // The profile is opened only when a parent fragment manager is available.
                        FragmentManager fragmentManager = getParentFragmentManager();
                        if (fragmentManager != null) {
                            ft = fragmentManager.beginTransaction();
                            ft.replace(R.id.main_container, profile, "fragmentTimelineProfile");
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    }
                } else {
                    Utils.loginDialog("", activity);
                }
            });

            // Both privacy preferences default to true. The public-profile prompt appears when
            // either one is true and a user is signed in.
            boolean incentivatePrivateProfilePref = CorePreferences.getPrivateProfile(context, true);//default true
            boolean activityPrivacyPref = CorePreferences.getPrivacyActivityPref(context, true);//default true
            // This local shadows the field: it is the stored username, not the user whose rankings
            // are shown.
            String username = CorePreferences.getUsername(context);
            if ((incentivatePrivateProfilePref || activityPrivacyPref) && !username.isEmpty()) {
                Utils.incentivatePublicProfileModal(activity, new ApiAccount.PublishListener() {
                    @Override
                    public void onSuccessful() {
                        // Success and error are handled the same way: the back stack is cleared
                        // and the host is asked to refresh, but only when a refresh callback is
                        // set.
                        if(refreshRankingsCallback != null){
                            clearBackStack();
                            refreshRankingsCallback.needToRefreshRankings();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if(refreshRankingsCallback != null){
                            clearBackStack();
                            refreshRankingsCallback.needToRefreshRankings();
                        }
                    }
                });
            }
        }
        // Runs on every onCreateView. A non-empty title argument wins. Otherwise the title uses
        // the current resort name (empty when there is none) if filterWithResortId is set, or the
        // legal app name if not.
        if (TextUtils.isEmpty(bundle.getString("title", ""))) {
            if (filterWithResortId) {
                String resortName = Globalvariables.getActualResort() != null ? Globalvariables.getActualResort().getName() : "";
                setTitle(res.getString(R.string.LAB_LEADERBOARDS_IN) + " " + resortName);
            } else {
                setTitle(res.getString(R.string.LAB_LEADERBOARDS_IN) + " " + context.getResources().getString(R.string.legal_name));
            }
        } else {
            setTitle(bundle.getString("title", ""));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Stores the tag first so that onComplete sees it. When offline, no request is made and no
     * loading dialog is shown; only the no-internet placeholder appears.
     */
    public void rankingsTask(String filtre) {
        this.filtre = filtre;
        if (Utils.isInternetActive(activity)) {
            loadingDialog = new LoadingDialog();
            loadingDialog.show(activity.getSupportFragmentManager(), "DialogLoading");
            // Sends every current filter field. The result is delivered to this fragment as the
            // listener.
            LeaderBoards.getLeaderBoards(activity, statsParam, comunityParam, seasonParam, trackTypeSelected, filterWithResortId, Rankings.this);
        } else {
            TextView placeholderText = view.findViewById(R.id.placeholder_text);
            placeholderText.setText(getString(R.string.GUA_INTERNET_NOT_AVAILABLE));
            RelativeLayout placeholder = view.findViewById(R.id.placeholder);
            placeholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete(LeaderboardResponse leaderboardResponse) {
        // The list is emptied and the dialog dismissed before the response is read. When
        // getObject() is null, the screen stays empty and nothing else changes.
        rankingsAdapter.clear();
        rankingsAdapter.notifyDataSetChanged();
        loadingDialog.dismissDialog();
        LeaderboardResponseAllOfObjectRanking[] ranking;
        if (leaderboardResponse.getObject() != null)
        {
            // The track types are replaced, not merged, on every response.
            trackTypesList.clear();
            for (String activityType: leaderboardResponse.getObject().getActivities()) {
                trackTypesList.add(activityType);
            }

                // Runs only for the "stats" tag or an empty tag. Each type is upper-cased and
                // prefixed to find a string resource, for example "drop" becomes
                // LAB_LEADERBOARD_DROP. A missing resource resolves to id 0, getString throws, the
                // exception is caught, and the previous menu listener stays in place.
                if (filtre.equals("stats") || TextUtils.isEmpty(filtre)) {
                    try {// Stats
                        String[] stats = leaderboardResponse.getObject().getTipus();
                        ArrayList<String> stats_translate = new ArrayList<>();
                        for (int i = 0; i < stats.length; i++) {
                            stats_translate.add(i, getString(getStringResourceByName("LAB_LEADERBOARD_" + stats[i].toUpperCase())));
                        }

                        setSpinnerStats(stats_translate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Appends the all-seasons label and then reverses the list. For example, [A, B, C]
                // becomes [A, B, C, All] and then [All, C, B, A], so the label comes first and C
                // sits at index 1.
                if (filtre.equals("season") || TextUtils.isEmpty(filtre)) {
                    try {// Seasons
                        String[] arrSeason = leaderboardResponse.getObject().getTemporades();
                        ArrayList<String> seasonsList = new ArrayList<>(Arrays.asList(arrSeason));
                        seasonsList.add(res.getString(R.string.LAB_ALL_SEASONS));
                        Collections.reverse(seasonsList);
                        setSpinnerSeason(seasonsList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The community menu is built only when the viewed user is the signed-in user. Its
                // entries are "everyone", plus "contacts" when a username is stored.
                if (filtre.equals("comunity") || TextUtils.isEmpty(filtre)){
                    if (username.equals(CorePreferences.getUsername(context))) {// Comunities
                        ArrayList<String> comunityList = new ArrayList<>();
                        comunityList.add(getString(R.string.LAB_EVERYONE));
                        if (!TextUtils.isEmpty(CorePreferences.getUsername(context))) {
                            comunityList.add(getString(R.string.LAB_MY_SKITUDE_CONTACTS));
                        }
                        setSpinnerComunity(comunityList);
                    }
                }
                // The first response that has activities picks the first one as the default and
                // labels the button. Later responses keep the existing choice.
                if(TextUtils.isEmpty(trackTypeSelected) && trackTypesList.size() > 0) {
                    trackTypeSelected = trackTypesList.get(0);
                    String textTrackType = Utils.getTrackTypeTranslated(trackTypeSelected, res, activity.getPackageName());
                    spinnerButtontrackType.setText(textTrackType);
                }
                // A null ranking shows a toast and leaves the list empty. Otherwise the adapter
                // gets the data together with statsParam and is set again.
                ranking = leaderboardResponse.getObject().getRanking();
                if (ranking != null)
                {
                    rankingsAdapter.setData(ranking, statsParam);
                    rankingsList.setAdapter(rankingsAdapter);
                    TextView placeholderText = view.findViewById(R.id.placeholder_text);
                    // An empty ranking shows the placeholder with the no-rankings text and hides
                    // meHeader. A non-empty ranking hides the placeholder and shows meHeader.
                    if (ranking.length == 0) {
                        placeholderText.setText(getString(R.string.LAB_PLACEHOLDER_NO_RANKINGS));
                        placeholderText.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Ubuntu-Regular.ttf"));
                    }
                    RelativeLayout placeholder = view.findViewById(R.id.placeholder);
                    placeholder.setVisibility((ranking.length == 0) ? View.VISIBLE : View.GONE);
                    meHeader.setVisibility((ranking.length == 0) ? View.GONE : View.VISIBLE);
                }
                else
                {
                    Toast.makeText(getActivity(), getString(R.string.MSG_ALERT_UNEXPECTED), Toast.LENGTH_SHORT).show();
                    rankingsAdapter.clear();
                    rankingsAdapter.notifyDataSetChanged();
                }

                // The header is filled only when a user is signed in, which matches when meHeader
                // was added to the list, and only when a ranking arrived.
                if(!CorePreferences.getUsername(context).isEmpty()) {
                    if(ranking != null) {
                        TextView name = meHeader.findViewById(R.id.name);
                        final ImageView profileImage = meHeader.findViewById(R.id.profile_image);
                        TextView position = meHeader.findViewById(R.id.position);
                        TextView data = meHeader.findViewById(R.id.data);
                        ProgressBar progressBar = meHeader.findViewById(R.id.progressBar);
                        TextView infoTextView = meHeader.findViewById(R.id.textView_info);
                        TextView outOfRankingTextView = meHeader.findViewById(R.id.out_of_rank);
                        View separator = meHeader.findViewById(R.id.separator);
                        ImageView imageViewCupWinner = meHeader.findViewById(R.id.image_cup_winner);

                        // The separator is hidden in this header, even though the layout is shared
                        // with list rows.
                        separator.setVisibility(View.GONE);

                        // Tints the indeterminate spinner with the accent color.
                        if (progressBar.getIndeterminateDrawable() != null)
                            progressBar.getIndeterminateDrawable().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(AppColors.getInstance(context).getAccent_color(), BlendModeCompat.SRC_IN));

                        // With an empty ranking, only the progress bar is hidden here, because
                        // meHeader was already hidden above.
                        if (ranking.length > 0) {
                            try {
                                LeaderboardResponseAllOfObjectMe me = leaderboardResponse.getObject().getMe();
                                // Shows "your position" when viewing your own rankings and the
                                // user label otherwise.
                                if (username.equals(CorePreferences.getUsername(context))) {
                                    infoTextView.setText(res.getString(R.string.LAB_YOUR_POSITION));
                                } else {
                                    infoTextView.setText(res.getString(R.string.LAB_LEADERBOARDS_USER));
                                }
                                if (me != null) {
                                    name.setText(me.getUsername());
                                }
                                // A null or zero position counts as out of ranking: the number,
                                // cup and progress bar are hidden and the out-of-ranking text is
                                // shown. Position 1 shows the cup instead of a number.
                                if (me != null && me.getPosition() != null && me.getPosition() != 0) {
                                    outOfRankingTextView.setVisibility(View.GONE);
                                    int rankingPosition = me.getPosition();
                                    if (rankingPosition == 1) {
                                        imageViewCupWinner.setVisibility(View.VISIBLE);
                                        position.setVisibility(View.GONE);
                                    } else {
                                        // Positions below 1000 are printed as numbers. For
                                        // example, 1500 shows ">999".
                                        position.setText(rankingPosition < 1000 ? String.format(Locale.getDefault(), "%d", me.getPosition()) : ">999");
                                        position.setVisibility(View.VISIBLE);
                                        imageViewCupWinner.setVisibility(View.GONE);
                                    }

                                    // The bar is shown only when all three values are present;
                                    // otherwise it keeps its earlier visibility. The progress is
                                    // the percent truncated, so 73.9 gives 73, measured against
                                    // the adapter's progressBarMax.
                                    if (statsParam != null && rankingsAdapter.progressBarMax != null && me.getPercent() != null) {
                                        progressBar.setVisibility(View.VISIBLE);
                                        progressBar.setMax(rankingsAdapter.progressBarMax);
                                        progressBar.setProgress((int) me.getPercent().doubleValue());
                                        progressBar.setProgressTintList(ColorStateList.valueOf(AppColors.getInstance(context).getAccent_color()));
                                    }
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    imageViewCupWinner.setVisibility(View.GONE);
                                    position.setVisibility(View.GONE);
                                    outOfRankingTextView.setVisibility(View.VISIBLE);
                                    outOfRankingTextView.setText(res.getString(R.string.LAB_OUT_RANKING));
                                }
                                // Formats the value by stat. For "time", the text is split after
                                // "h ", so "3h 20m" becomes "3h" and "20m" on two lines; every
                                // other stat uses one line. An exception anywhere in this block is
                                // caught, which leaves the header partly updated.
                                if (me == null) {
                                    data.setText("");
                                } else if (statsParam.equals("distance") || statsParam.isEmpty()) {
                                    data.setText(me.getValue());
                                    data.setLines(1);
                                } else if (statsParam.equals("drop")) {
                                    data.setText(me.getValue());
                                    data.setLines(1);
                                } else if (statsParam.equals("time")) {
                                    data.setText(me.getValue().replace("h ", "h\n"));
                                    data.setLines(2);
                                } else {
                                    data.setText(me.getValue());
                                    data.setLines(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                        }

                        // For your own rankings, the avatar comes from avatar_<username>.jpg in
                        // the photos directory. Memory and disk caching are skipped so a replaced
                        // file is loaded again.
                        if (username.equals(CorePreferences.getUsername(context))) {
                            File file = new File(StorageHelper.getSkitudePhotosDirectory(context) + "/avatar_" + CorePreferences.getUsername(context) + ".jpg");
                            if (file.exists()) {
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.centerCrop();
                                requestOptions.skipMemoryCache(true);
                                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                                Glide.with(this)
                                        .asBitmap()
                                        .load(file)
                                        .apply(requestOptions)
                                        .into(new BitmapImageViewTarget(profileImage) {
                                            @Override
                                            protected void setResource(Bitmap resource) {
                                                RoundedBitmapDrawable circularBitmapDrawable =
                                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                                circularBitmapDrawable.setCircular(true);
                                                ImageView imageView = meHeader.findViewById(R.id.profile_image);
                                                imageView.setImageDrawable(circularBitmapDrawable);
                                            }
                                        });
                            } else {
                                // With no cached file, the profile is fetched on a new thread when
                                // online. When offline, the default icon is shown.
                                boolean isConnected = Utils.isInternetActive(getActivity());
                                if(isConnected) {
                                    String uuid = CorePreferences.getUserUuid(context, "");
                                    new Thread(() -> ApiProfile.getProfileStatistics(activity, uuid, new ApiProfile.ProfileResponseListener() {
                                        @Override
                                        public void onComplete(ProfileResponse profileResponse) {
                                            // Stores the fetched profile in preferences before
                                            // loading its avatar.
                                            CorePreferences.setResponseProfile(context, profileResponse);
                                            RequestOptions requestOptionsProfile = new RequestOptions()
                                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                    .error(R.drawable.icon_profile)
                                                    .centerCrop();

                                            if (profileResponse.getObject() != null && profileResponse.getObject().getAvatar() != null) {
                                                Glide.with(activity)
                                                        .asBitmap()
                                                        .load(profileResponse.getObject().getAvatar().getOriginal())
                                                        .apply(requestOptionsProfile)
                                                        .into(new BitmapImageViewTarget(profileImage) {
                                                            @Override
                                                            protected void setResource(Bitmap resource) {
                                                                // In this branch username equals the stored
                                                                // username, so the saved file name matches the one
                                                                // checked above and later loads use the cached file.
                                                                String path = "/avatar_" + username + ".jpg";
                                                                // The image is saved only when a bitmap arrived, but
                                                                // the circular drawable is built in either case.
                                                                if (resource != null)
                                                                    PhotoHelper.guardarImatgePerfil(resource, StorageHelper.getSkitudePhotosDirectory(context), path);
                                                                RoundedBitmapDrawable circularBitmapDrawable =
                                                                        RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                                                                circularBitmapDrawable.setCircular(true);
                                                                profileImage.setImageDrawable(circularBitmapDrawable);
                                                            }
                                                        });
                                            } else
                                                setEmptyAvatarImage(profileImage);
                                        }

                                        @Override
                                        public void onError(String error) {
                                            setEmptyAvatarImage(profileImage);
                                        }
                                    })).start();
                                }else
                                    setEmptyAvatarImage(profileImage);
                            }
                        } else if (!TextUtils.isEmpty(userImageUrl)) {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.centerCrop();
                            Glide.with(this)
                                    .asBitmap()
                                    .load(userImageUrl)
                                    .apply(requestOptions)
                                    .into(new BitmapImageViewTarget(profileImage) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                                            circularBitmapDrawable.setCircular(true);
                                            ImageView imageView = meHeader.findViewById(R.id.profile_image);
                                            imageView.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });

                        } else {
                            // Neither source is available, so the default icon is shown as a
                            // circle.
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.centerCrop();
                            Glide.with(this)
                                    .asBitmap()
                                    .load(R.drawable.icon_profile)
                                    .apply(requestOptions)
                                    .into(new BitmapImageViewTarget(profileImage) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                                            circularBitmapDrawable.setCircular(true);
                                            ImageView imageView = meHeader.findViewById(R.id.profile_image);
                                            imageView.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        }
                    }
                }
            }
        }

    @Override
    public void onError(String error) {
        // Does nothing once the fragment is no longer active. Otherwise it dismisses the dialog,
        // shows the service-not-available placeholder and empties the list.
        if (isFragmentActive()) {
            loadingDialog.dismissDialog();
            TextView placeholderText = view.findViewById(R.id.placeholder_text);
            if (placeholderText != null && isAdded()) {
                placeholderText.setText(getString(R.string.MSG_SERVICE_NOT_AVAILABLE));
                RelativeLayout placeholder = view.findViewById(R.id.placeholder);
                placeholder.setVisibility(View.VISIBLE);
                rankingsAdapter.clear();
                rankingsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the button's click listener each time it is rebuilt. The picked position sets
     * statsParam: 0 gives distance, 1 drop, 2 time, and any other position days. Because only the
     * position is used, the order of types in the response decides which label maps to which key.
     */
    public void setSpinnerStats(ArrayList<String> spinnerStats) {
        spinnerButtonStats.setOnClickListener(v-> {
            CharSequence[] cs = spinnerStats.toArray(new CharSequence[spinnerStats.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setItems(cs,
                            (dialog, which) -> {
                                spinnerButtonStats.setText(spinnerStats.get(which));
                                switch (which) {
                                    case 0:
                                        statsParam = "distance";
                                        break;
                                    case 1:
                                        statsParam = "drop";
                                        break;
                                    case 2:
                                        statsParam = "time";
                                        break;
                                    default:
                                        statsParam = "days";
                                        break;
                                }
                                // The "stats" tag makes onComplete rebuild only the stats menu
                                // among the tagged menus.
                                rankingsTask("stats");
                            });
            builder.create().show();
        });
    }

    /**
     * On the first call the button shows index 1, which is the last season in the response array.
     * An empty array leaves one entry, so get(1) throws and is caught in onComplete.
     */
    public void setSpinnerSeason(ArrayList<String> spinnerSeasons) {
        if (!checkSeason) {
            spinnerButtonSeason.setText(spinnerSeasons.get(1));
            checkSeason = true;
        }
        spinnerButtonSeason.setOnClickListener(v-> {
            CharSequence[] cs = spinnerSeasons.toArray(new CharSequence[spinnerSeasons.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setItems(cs,
                            (dialog, which) -> {
                                String rankingsSeason = spinnerSeasons.get(which);
                                spinnerButtonSeason.setText(rankingsSeason);
                                // The request receives the displayed season text itself, including
                                // the all-seasons label when that entry is picked.
                                seasonParam = spinnerSeasons.get(which);
                                rankingsTask("season");
                            });
            builder.create().show();
        });
    }

    public void setSpinnerComunity(ArrayList<String> spinnerComunity) {
        spinnerButtonComunity.setOnClickListener(v-> {
            CharSequence[] cs = spinnerComunity.toArray(new CharSequence[spinnerComunity.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setItems(cs,
                            (dialog, which) -> {
                                spinnerButtonComunity.setText(spinnerComunity.get(which));
                                // The menu position becomes the community parameter, so "everyone"
                                // sends "0".
                                comunityParam = String.valueOf(which);
                                rankingsTask("comunity");
                            });
            builder.create().show();
        });
    }

    /**
     * Looks up a string resource id by name in the app package; the result is 0 when no resource
     * has that name.
     */
    private int getStringResourceByName(String aString) {
        String packageName = activity.getPackageName();
        return res.getIdentifier(aString, "string", packageName);
    }

    /**
     * Called by TrackTypesDialog. The "activity" tag matches none of the tagged menu branches, so
     * only the untagged parts of onComplete run.
     */
    @Override
    public void onValuesSet(ItemTypeRoute trackType) {
        trackTypeSelected = trackType.getType();
        spinnerButtontrackType.setText(Utils.getTrackTypeTranslated(trackTypeSelected, res, activity.getPackageName()));
        rankingsTask("activity");
    }

    /**
     * Loads the default icon as a circular image, and the icon is also used as the error fallback.
     * It is reached from the offline branch and from both profile fetch outcomes.
     */
    final void setEmptyAvatarImage(ImageView profileImage) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.error(R.drawable.icon_profile);
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.icon_profile)
                .apply(requestOptions)
                .into(new BitmapImageViewTarget(profileImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ImageView imageView = meHeader.findViewById(R.id.profile_image);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }
}
