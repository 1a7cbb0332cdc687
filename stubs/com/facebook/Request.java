// Stand-in for the Facebook SDK's graph request (com.facebook.Request). The graph service can't be reached
// here: "me" is answered with the session's account, and a POST to "me/feed" is kept on that account's feed
// when the session is open and holds publish_actions; anything else is answered with an error.
package com.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Request {
	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		// A null method stays null here and gets error 100; the SDK takes it as GET.
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static RequestAsyncTask executeMeRequestAsync(Session session, final GraphUserCallback callback) {
		Request request = new Request(session, "me", null, HttpMethod.GET, response -> callback.onCompleted(
				response.getGraphObject() == null ? null : response.getGraphObject().cast(GraphUser.class), response));
		return new RequestAsyncTask(request).execute();
	}

	void run() {
		Response response;
		try {
			response = answer();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Log.i("Facebook", httpMethod + " " + graphPath + " " + parameters + " -> " + response);
		if (callback != null) {
			callback.onCompleted(response);
		}
	}

	private Response answer() throws JSONException {
		// A null session throws here, while the SDK sends the request without a token.
		Session.Person account = session.getAccount();
		if (!session.isOpened()) {
			return new Response(null, new FacebookRequestError(190, "The session is not open."));
		}
		if (httpMethod == HttpMethod.GET && graphPath.equals("me")) {
			JSONObject me = new JSONObject().put("id", account.id).put("first_name", account.firstName)
					.put("name", account.firstName);
			return new Response(GraphObject.Factory.create(me, GraphObject.class), null);
		}
		if (httpMethod == HttpMethod.POST && graphPath.equals("me/feed")) {
			if (!session.getPermissions().contains("publish_actions")) {
				return new Response(null, new FacebookRequestError(200, "The publish_actions permission is missing."));
			}
			List<Bundle> feed = Session.getFeed(account.id);
			feed.add(parameters);
			JSONObject post = new JSONObject().put("id", account.id + "_" + feed.size());
			return new Response(GraphObject.Factory.create(post, GraphObject.class), null);
		}
		return new Response(null, new FacebookRequestError(100, "Unsupported request: " + httpMethod + " " + graphPath));
	}
}
