/*
 * Checks the generated Retrofit APIs against a local HTTP server loaded with the default data set.
 * Each test gets a fresh server and a Retrofit client pointed at its base URL with a Gson
 * converter, and the server stops afterwards. One test parses trophy pages, a trophy detail, the
 * followers who achieved a trophy and the language list; the other checks that unknown ids and a
 * bad user token give unsuccessful responses.
 */
package com.melmenex.apis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.melmenex.models.LanguagesGetLanguagesResponse;
import com.melmenex.models.TrophiesTrophyDetailResponse;
import com.melmenex.models.TrophiesTrophyFollowingAchievedResponse;
import com.melmenex.models.TrophiesTrophyListResponseAllOfObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.nio.file.Paths;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.ApiServer;

public class ApiClientTest {
    /**
     * Session and app tokens passed first to every trophy call.
     */
    private static final String USER = "token-anna";
    private static final String APP = "app-token-local";

    private ApiServer server;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(0, Paths.get(ApiServer.DEFAULT_DATA));
        server.start();
        retrofit = new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void trophiesAndLanguagesParse() throws Exception {
        TrophiesApi trophies = retrofit.create(TrophiesApi.class);

        // Asks for page 2 with 2 per page: 5 trophies make 3 pages, this page starts at item 3,
        // and the next page's URL points at page 3.
        TrophiesTrophyListResponseAllOfObject page2 = trophies.trophiesV3UserUserUuidGet(USER, APP, "u-anna", "2", "2")
                .execute().body().getObject();
        assertEquals(5, page2.getTotal().intValue());
        assertEquals(3, page2.getLastPage().intValue());
        assertEquals(2, page2.getAchieved().intValue());
        assertEquals(3, page2.getFrom().intValue());
        assertEquals("t-10-days", page2.getData()[0].getUuid());
        // The first trophy on this page is not achieved, so its timestamp is null, not 0.
        assertNull(page2.getData()[0].getAchievedTimestamp());
        assertEquals(server.baseUrl() + "trophies/v3/user/u-anna?per_page=2&page=3", page2.getNextPageUrl());

        TrophiesTrophyDetailResponse detail = trophies.trophiesV3TrophyUuidUserUserUuidGet(USER, APP, "t-1000m-drop", "u-anna")
                .execute().body();
        assertEquals(200, detail.getStatusCode().intValue());
        assertEquals("TROPHY_1000M_DROP", detail.getObject().getTitleKey());
        assertEquals(1702630800L, detail.getObject().getAchievedTimestamp().longValue());

        // Page 1 with 10 per page; two followers achieved the trophy, checked in the server's
        // order.
        TrophiesTrophyFollowingAchievedResponse following = trophies
                .trophiesV3TrophyUuidUserUserUuidFollowingGet(USER, APP, "t-first-run", "u-anna", "1", "10").execute().body();
        assertEquals(2, following.getObject().getTotal().intValue());
        assertEquals("bernat", following.getObject().getData()[0].getUsername());
        assertEquals("carla", following.getObject().getData()[1].getUsername());

        // The languages call takes no tokens.
        LanguagesGetLanguagesResponse languages = retrofit.create(LanguagesApi.class).languagesV3Get().execute().body();
        assertArrayEquals(new String[]{"en", "es", "ca", "fr"}, languages.getObject().getLanguages());
        // The translation map is keyed by title keys, the same kind getTitleKey returns.
        assertEquals("First run", languages.getObject().getTranslation().get("TROPHY_FIRST_RUN"));
    }

    @Test
    public void errorsGiveUnsuccessfulResponses() throws Exception {
        TrophiesApi trophies = retrofit.create(TrophiesApi.class);
        // A 404 has no parsed body; Retrofit keeps such a payload in errorBody, so body() is null.
        Response<?> unknownTrophy = trophies.trophiesV3TrophyUuidUserUserUuidGet(USER, APP, "t-nope", "u-anna").execute();
        assertEquals(404, unknownTrophy.code());
        assertFalse(unknownTrophy.isSuccessful());
        assertNull(unknownTrophy.body());

        assertEquals(404, trophies.trophiesV3UserUserUuidGet(USER, APP, "u-nobody", "1", "10").execute().code());
        // An unknown user token gives 401 even for a known user.
        assertEquals(401, trophies.trophiesV3UserUserUuidGet("token-none", APP, "u-anna", "1", "10").execute().code());
    }
}
