/*
 * Requests a leaderboard with the caller's filters. ApiClient.enqueue relays the parsed response
 * or the error to the listener on the UI thread.
 */
package com.syrivan.skitudelibrary.apiskitude;

import android.content.Context;

import com.melmenex.apis.LeaderboardsApi;
import com.melmenex.models.LeaderboardResponse;
import com.syrivan.skitudelibrary.Globalvariables;

/**
 * The leaderboard call to the REST API; the listener hears on the UI thread.
 */
public class LeaderBoards {

    public interface LeaderBoardListener {
        void onComplete(LeaderboardResponse leaderboardResponse);

        void onError(String error);
    }

    /** With filterWithResortId, only the activity at the chosen resort counts. */
    public static void getLeaderBoards(Context context, String stat, String community, String season, String activity,
                                       boolean filterWithResortId, LeaderBoardListener listener) {
        // Null leaves resort_id out of the query, so every resort counts. Example: with resort 12
        // chosen this sends "12"; with no resort chosen it sends "0" instead of dropping the
        // filter.
        String resortId = filterWithResortId ? String.valueOf(Globalvariables.getIdResort(context)) : null;
        ApiClient.enqueue(ApiClient.retrofit(context).create(LeaderboardsApi.class).leaderboardsV3Get(
                        ApiClient.userToken(context), ApiClient.applicationToken(context), stat, community, season, activity, resortId),
                listener::onComplete, listener::onError);
    }
}
