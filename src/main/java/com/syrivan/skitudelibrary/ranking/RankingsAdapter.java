/*
 * Fills a list of leaderboard rows from an array of ranking entries. setData replaces the items
 * and stores the shared progress-bar maximum and the stats parameter that getView reads for every
 * row, so it should run before the list draws. Until then getView uses a maximum of 100 and shows
 * each value on one line.
 */
package com.syrivan.skitudelibrary.ranking;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.melmenex.models.LeaderboardResponseAllOfObjectRanking;
import com.syrivan.skitudelibrary.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * One row per ranked user: position (a cup for the first), avatar, name, value and progress.
 */
public class RankingsAdapter extends ArrayAdapter<LeaderboardResponseAllOfObjectRanking> {

    /** The progress bars' maximum: the highest percent in the ranking (100 when it is empty). */
    public Integer progressBarMax;
    /**
     * The row layout resource, inflated for each new row.
     */
    private final int layout;
    /**
     * Which statistic the values show; "time" splits them into two lines.
     */
    private String statsParam = "";

    public RankingsAdapter(Context context, int layout) {
        super(context, layout);
        this.layout = layout;
    }

    public void setData(LeaderboardResponseAllOfObjectRanking[] ranking, String statsParam) {
        clear();
        addAll(Arrays.asList(ranking));
        this.statsParam = statsParam;
        double max = 0;
        for (LeaderboardResponseAllOfObjectRanking user : ranking)
            if (user.getPercent() != null)
                max = Math.max(max, user.getPercent().doubleValue());
        // Rounded up so the top user's bar is full; e.g. percents 42.3 and 87.1 give 88, while
        // all-null or zero percents give 100, so setMax never gets 0.
        progressBarMax = max > 0 ? (int) Math.ceil(max) : 100;
    }

    public LeaderboardResponseAllOfObjectRanking getObject(int position) {
        return getItem(position);
    }

    @NonNull
    @Override
    public View getView(int position, View row, @NonNull ViewGroup parent) {
        // Recycled rows keep the previous user's views, so every view below is set again on each
        // call.
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        LeaderboardResponseAllOfObjectRanking user = getItem(position);
        ((TextView) row.findViewById(R.id.name)).setText(user.getUsername());
        row.findViewById(R.id.textView_info).setVisibility(View.GONE);
        row.findViewById(R.id.out_of_rank).setVisibility(View.GONE);
        // The server's position wins; without one, the row index plus one is used, e.g. index 4
        // gives place 5.
        int place = user.getPosition() != null ? user.getPosition() : position + 1;
        TextView positionView = row.findViewById(R.id.position);
        // Places from 1000 up print as ">999"; first place hides the number and shows the cup
        // instead.
        positionView.setText(place < 1000 ? String.format(Locale.getDefault(), "%d", place) : ">999");
        positionView.setVisibility(place == 1 ? View.GONE : View.VISIBLE);
        row.findViewById(R.id.image_cup_winner).setVisibility(place == 1 ? View.VISIBLE : View.GONE);
        String value = user.getValue() != null ? user.getValue() : "";
        TextView data = row.findViewById(R.id.data);
        // For time values each "h " becomes a line break, e.g. "3h 20min" shows "3h" above
        // "20min", and the view gets two lines.
        data.setText(statsParam.equals("time") ? value.replace("h ", "h\n") : value);
        data.setLines(statsParam.equals("time") ? 2 : 1);
        ProgressBar progressBar = row.findViewById(R.id.progressBar);
        progressBar.setMax(progressBarMax != null ? progressBarMax : 100);
        // The percent is truncated to an int, so 87.9 fills 87 of the maximum.
        progressBar.setProgress(user.getPercent() != null ? user.getPercent().intValue() : 0);
        ImageView avatar = row.findViewById(R.id.profile_image);
        // An empty or missing avatar shows the default icon directly; otherwise Glide loads it cut
        // to a circle, with the same icon while loading and on failure.
        if (TextUtils.isEmpty(user.getAvatar()))
            avatar.setImageResource(R.drawable.icon_profile);
        else
            Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.icon_profile)
                    .error(R.drawable.icon_profile).circleCrop().into(avatar);
        return row;
    }
}
