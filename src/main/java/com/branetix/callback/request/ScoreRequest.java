/*
 * Submits one score, with optional location strings, to one or more leaderboards through the rank
 * service. A reply whose code is not 10000 goes to onError with the server message, and a
 * successful reply goes to onSuccess. Both hooks are empty here so that subclasses can override
 * them. The shared AuthManager is initialised in the constructor.
 */
package com.branetix.callback.request;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import com.branetix.game.YjGameApi;
import com.branetix.game.message.RankClient;
import com.branetix.game.message.SubmitReply;
import com.branetix.oauth.AuthManager;
import com.branetix.util.log.YJLog;

import java.util.Vector;

public class ScoreRequest extends BaseRequest {

	private static AuthManager session = null;

	public ScoreRequest() {
		session = AuthManager.getInstance();
		session.init(YjGameApi.getContext());
	}

	public void onSuccess(Object result) {
	}

	public void onError(int statusCode, String error) {
	}

	/**
	 * Unlike the other requests, a network failure is logged and then rethrown, wrapped in a new
	 * TException.
	 */
	public void submitScore(Vector leaderboardIds, int score, String longitude, String latitude) throws TException {
		TProtocol protocol = createProtocol(client);
		RankClient client = new RankClient(protocol);
		try {
			SubmitReply response = client.submit(session.buildAuthRequest(), leaderboardIds, score, longitude, latitude);
			if (response.getCode() != 10000) {
				onError(response.getCode(), response.getMessage());
			} else {
				onSuccess(response);
			}
		} catch (TException e) {
			YJLog.e("ScoreRequest", "提交分数时出现异常："+e.getMessage());
			// Because the exception escapes, SubmitScoreTask's callback never hears about
			// transport failures; they surface through RankingRequester.submitScore, which
			// declares TException.
			throw new TException(e);
		}
	}
}
