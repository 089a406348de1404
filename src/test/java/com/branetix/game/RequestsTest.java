/*
 * Exercises RankingRequester, NearbyRequester and SettingRequester against a new GameServer per
 * test. Each test signs seeded players in through the login page, makes a request and reads the
 * Result callback. Because TestGame.start runs AsyncTasks inline, the callback has fired by the
 * time the request method returns, so assertions follow the call directly. The seeded data gives
 * the player signed in first in most tests uid 1001, and the other named players 1002 and 1003. It
 * also includes three boards and one locked account.
 */
package com.branetix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.branetix.TestGame;
import com.branetix.callback.RequestCallback;
import com.branetix.game.message.NearbyPlayer;
import com.branetix.game.message.NearbyResponse;
import com.branetix.game.message.RankResponse;
import com.branetix.game.message.RankingItem;
import com.branetix.game.message.RankingPageResponse;
import com.branetix.game.message.RankingSetting;
import com.branetix.game.message.SubmitReply;
import com.branetix.game.message.SubmitScore;
import com.branetix.game.remote.NearbyRequester;
import com.branetix.game.remote.SettingRequester;
import com.branetix.game.userinfo.GetUserInfoResponse;
import com.branetix.game.userinfo.UserInfo;

import org.apache.thrift.TException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

/**
 * The requests that the screens make, through the SDK's own classes, against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

	/**
	 * Records whichever callback fires. value stays null on error, and code stays 0 on success.
	 */
	static class Result implements RequestCallback {
		Object value;
		int code;
		String error;

		public void onSuccess(Object result) {
			value = result;
		}

		public void onError(int statusCode, String message) {
			code = statusCode;
			error = message;
		}
	}

	RankingRequester requester;

	@Before
	public void setUp() throws Exception {
		requester = new RankingRequester(TestGame.start());
	}

	@After
	public void tearDown() {
		TestGame.stop();
	}

	/**
	 * submitScore reports for the signed-in player, so each submit signs its player in first,
	 * replacing the previous session.
	 */
	Result submit(String name, int[] ids, int score, String lon, String lat) throws Exception {
		TestGame.signIn(name);
		Result result = new Result();
		requester.submitScore(ids, score, lon, lat, result);
		return result;
	}

	static int rank(Result result, int board) {
		// The reply's data is keyed by board id, not list position, as fetchMyRank's get(2) on a
		// two-board reply also shows.
		return ((SubmitScore) ((SubmitReply) result.value).getData().get(board)).getRank();
	}

	@Test
	public void submitScoreRanksThePlayerByBestScore() throws Exception {
		// Rank follows each player's best score, not their latest. 500 ranks first on two empty
		// boards, and 800 from 1002 then leads. A later 300 leaves 1001's best at 500, second.
		// Then 900 takes first, and 1002's later 100 keeps its 800, second.
		Result first = submit("zhangsan", new int[] { 1, 2 }, 500, null, null);
		assertEquals(1, rank(first, 1));
		assertEquals(1, rank(first, 2));
		assertEquals(1, rank(submit("lisi", new int[] { 1 }, 800, null, null), 1));
		assertEquals(2, rank(submit("zhangsan", new int[] { 1 }, 300, null, null), 1));
		assertEquals(1, rank(submit("zhangsan", new int[] { 1 }, 900, null, null), 1));
		assertEquals(2, rank(submit("lisi", new int[] { 1 }, 100, null, null), 1));
	}

	@Test
	public void fetchScoresPagesByRank() throws Exception {
		// Twenty players score 60 to 250, and then 1001 scores 5 and falls to rank 21. With 20
		// rows per page, page 1 holds ranks 1 to 20 topped by 250, and page 2 holds only rank 21.
		for (int i = 6; i <= 25; i++) {
			submit(String.format("player%02d", i), new int[] { 1 }, i * 10, null, null);
		}
		submit("zhangsan", new int[] { 1 }, 5, null, null);
		Result page1 = new Result();
		requester.fetchScores(1, 1, page1);
		Vector items = ((RankingPageResponse) page1.value).getData().getListPage();
		assertEquals(20, items.size());
		assertEquals(1, ((RankingItem) items.get(0)).getRank());
		assertEquals(250, ((RankingItem) items.get(0)).getScore());
		assertEquals(20, ((RankingItem) items.get(19)).getRank());
		Result page2 = new Result();
		requester.fetchScores(1, 2, page2);
		items = ((RankingPageResponse) page2.value).getData().getListPage();
		assertEquals(1, items.size());
		assertEquals(21, ((RankingItem) items.get(0)).getRank());
		assertEquals("1001", ((RankingItem) items.get(0)).getUId());
	}

	@Test
	public void fetchMyRankGivesTheSignedInPlayersRow() throws Exception {
		submit("lisi", new int[] { 1 }, 700, null, null);
		submit("zhangsan", new int[] { 1 }, 600, null, null);
		Result result = new Result();
		requester.fetchMyRank(new int[] { 1, 2 }, result);
		RankingItem mine = (RankingItem) ((RankResponse) result.value).getData().get(1);
		assertEquals("1001", mine.getUId());
		assertEquals(2, mine.getRank());
		assertEquals(600, mine.getScore());
		assertEquals(0, ((RankingItem) ((RankResponse) result.value).getData().get(2)).getRank());
	}

	@Test
	public void fetchLeaderboardNamesListsTheBoards() throws Exception {
		TestGame.signIn("zhangsan");
		Result result = new Result();
		requester.fetchLeaderboardNames(result);
		Vector settings = ((com.branetix.game.message.GetSettingReply) result.value).getData();
		assertEquals(3, settings.size());
		RankingSetting first = (RankingSetting) settings.get(0);
		assertEquals(1, first.getId());
		assertEquals("无尽模式", first.getRankingName());
	}

	@Test
	public void queryNearbyOrdersOtherPlayers() throws Exception {
		// Positions are passed as longitude and latitude strings. The query is made from 1001's
		// own position, and 1001 is left out of the results.
		submit("lisi", new int[] { 1 }, 100, "116.40", "39.92");
		submit("wangwu", new int[] { 1 }, 300, "116.50", "39.92");
		submit("zhangsan", new int[] { 1 }, 200, "116.40", "39.90");
		// Order 0 lists by score, highest first: 1003 at 300, then 1002 at 100. Order 2 puts the
		// nearest first, and order 1 also starts with 1003.
		String[] byScore = nearby(0);
		assertEquals("1003", byScore[0]);
		assertEquals("1002", byScore[1]);
		assertEquals(2, byScore.length);
		assertEquals("1002", nearby(2)[0]);
		assertEquals("1003", nearby(1)[0]);
	}

	String[] nearby(int order) {
		Result result = new Result();
		// Board 1, the query point, and the order code.
		new NearbyRequester().queryNearby(1, "116.40", "39.90", order, result);
		Vector players = ((NearbyResponse) result.value).getData();
		String[] ids = new String[players.size()];
		for (int i = 0; i < ids.length; i++) {
			NearbyPlayer player = (NearbyPlayer) players.get(i);
			ids[i] = player.getUId();
			// Distances come back as whole-number strings, all positive here.
			assertTrue(Integer.parseInt(player.getDis()) > 0);
		}
		if (order == 2) {
			// 1002 is 0.02 degrees of latitude north of the query point, about 111195 m per
			// degree, which gives 2224.
			assertEquals("2224", ((NearbyPlayer) players.get(0)).getDis());
		}
		return ids;
	}

	@Test
	public void querySettingGivesThePlayersProfile() throws Exception {
		TestGame.signIn("zhangsan");
		Result result = new Result();
		// Reads another player's profile by uid while 1001 is signed in; gender and area come from
		// the seeded data.
		new SettingRequester().querySetting(1002, result);
		UserInfo info = ((GetUserInfoResponse) result.value).getData();
		assertEquals("lisi", info.getUserName());
		assertEquals("李四", info.getNickName());
		assertEquals(2, info.getGender());
		assertEquals("上海市", info.getArea());
	}

	@Test
	public void serverRefusalsReachOnError() throws Exception {
		// A locked account's submit ends in onError, with the server's reason in the message and
		// no value.
		Result locked = submit("qianqi", new int[] { 1 }, 100, null, null);
		assertNull(locked.value);
		assertTrue(locked.error.contains("user_locked"));

		Result missing = new Result();
		// An unknown board id is refused, and the message starts with that id.
		requester.fetchMyRank(new int[] { 7 }, missing);
		assertTrue(missing.error.startsWith("7"));
		assertTrue(missing.error.contains("rank_miss"));

		// A new server instance no longer knows the session token from the old one, and requests
		// are answered with status 10002.
		TestGame.server.stop();
		TestGame.server = com.branetix.stub.GameServer.start();
		TestGame.server.pointSettings();
		Result stale = new Result();
		requester.fetchScores(1, 1, stale);
		assertEquals(10002, stale.code);
		Result staleProfile = new Result();
		new SettingRequester().querySetting(1001, staleProfile);
		assertEquals(10002, staleProfile.code);
	}

	@Test
	public void noServerThrowsOnSubmitAndReachesOnErrorElsewhere() throws Exception {
		TestGame.signIn("zhangsan");
		TestGame.server.stop();
		try {
			requester.submitScore(new int[] { 1 }, 10, null, null, new Result());
			fail("submit without a server must throw");
		} catch (TException expected) {
		}
		Result[] results = { new Result(), new Result(), new Result(), new Result(), new Result() };
		requester.fetchScores(1, 1, results[0]);
		requester.fetchMyRank(new int[] { 1 }, results[1]);
		requester.fetchLeaderboardNames(results[2]);
		new NearbyRequester().queryNearby(1, "1", "1", 0, results[3]);
		new SettingRequester().querySetting(1001, results[4]);
		for (Result result : results) {
			assertNull(result.value);
			assertEquals(-1, result.code);
			assertTrue(result.error.contains("Connection refused"));
		}
		// Starts a server again so that tearDown's TestGame.stop has a running instance to stop.
		TestGame.server = com.branetix.stub.GameServer.start();
	}
}
