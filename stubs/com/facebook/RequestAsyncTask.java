// Stand-in for the Facebook SDK's request task (com.facebook.RequestAsyncTask): the request is answered, and
// its callback called, on the main thread.
package com.facebook;

public class RequestAsyncTask {
	private final Request request;

	public RequestAsyncTask(Request request) {
		this.request = request;
	}

	public RequestAsyncTask execute() {
		Session.later(request::run);
		return this;
	}
}
