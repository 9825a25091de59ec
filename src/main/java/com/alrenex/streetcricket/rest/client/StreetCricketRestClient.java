/*
 * Sends queued backend operations strictly one at a time on the worker thread each instance starts
 * in its constructor. The queue is static, so all instances and all producers share it. The worker
 * waits until StatusTracker holds a match id and the queue is non-empty, then PUTs the head
 * request with the operation, match id and URL-encoded JSON entity as path segments. A request
 * that never gets a 200 blocks every request behind it.
 */
package com.alrenex.streetcricket.rest.client;

import android.util.Log;

import com.alrenex.streetcricket.configs.RestClientConfig;
import com.alrenex.streetcricket.modules.InstanceStore;
import com.alrenex.streetcricket.tracker.StatusTracker;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Client for making backend calls.
 * 
 * It's a producer-consumer, single processor pattern. Producers send the rest
 * request to the queue. The consumer, the thread spawned by this class, pulls the 
 * request and executes it. If a request succeeds it pops it from queue. If it fails
 * it sleeps for a second and re-tries.
 *
 */
@SuppressWarnings("deprecation")
public class StreetCricketRestClient implements Runnable {
	private final HttpClient httpclient = new DefaultHttpClient();
	/**
	 * Static and volatile so a reset from another thread is seen by the worker on its next check;
	 * requests still in the replaced queue are never sent.
	 */
	private static volatile BlockingQueue<RestRequest> restRequestQueue = new LinkedBlockingQueue<RestRequest>();
	
	/**
	 * Every construction starts another worker over the same static queue.
	 */
	public StreetCricketRestClient() {
		System.out.println("inside construcot");
		Thread myThread = new Thread(this);
		myThread.start();
	}
	
	public void reset() {
		restRequestQueue = new LinkedBlockingQueue<RestRequest>();
	}
	
	public void run() {
		while(true) {
			Log.i(InstanceStore.APPLICATION_NAME, "Thread started");
			try {
				// Polls once a second instead of blocking, since a match id and a queued request
				// are both needed before sending.
				while(StatusTracker.getMatchId() == null || restRequestQueue.size() == 0) {
					Log.i(InstanceStore.APPLICATION_NAME, "Match id : " + StatusTracker.getMatchId() + " and queue size : " + restRequestQueue.size());
					Thread.sleep(1000);
				}
				// peek leaves the request queued, so a failure or exception keeps it at the head
				// for the next attempt.
				RestRequest restRequest = restRequestQueue.peek();
				String entity = InstanceStore.GSON.toJson(restRequest.getEntity());
				// Example: operation "op" with match id 42 gives BASE_REQUEST/op/42/ followed by
				// the URL-encoded JSON of the entity.
				String url = RestClientConfig.BASE_REQUEST + "/"
								+ restRequest.getOperation() + "/" + StatusTracker.getMatchId() + "/"
								+ URLEncoder.encode(entity, "UTF-8");
				Log.i(InstanceStore.APPLICATION_NAME, url);
				HttpPut put = new HttpPut(url);
				HttpResponse response = httpclient.execute(put);
				StatusLine st = response.getStatusLine();

				if (st.getStatusCode() == 200) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					String responseString = out.toString();
					
					// Request successfully executed, dequeue it; after a reset it is no longer queued.
					restRequestQueue.remove(restRequest);

					if (responseString != null) {
						Log.i(InstanceStore.APPLICATION_NAME,
								"Got service call response : " + url
										+ "with response :" + responseString);
					}
				} else {
					// Closing the content releases the connection so the shared client can reuse
					// it for the retry.
					response.getEntity().getContent().close();
					Thread.sleep(1000);
				}
			} catch (Exception e) {
				// Any exception, such as a network error, is logged and retried after a second
				// with the request still at the head.
				Log.e(InstanceStore.APPLICATION_NAME, "Exception", e);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {}
			}
		}
	}
	
	/**
	 * Adds to an unbounded queue without blocking; the request is sent only after a match id
	 * exists.
	 */
	public void executeRequest(String operation, Object entity) {
		restRequestQueue.add(new RestRequest(operation, entity));
	}
	
	/**
	 * Pairs an operation name, used as a URL path segment, with an entity that Gson serializes at
	 * send time.
	 */
	public class RestRequest {
		private String operation;
		private Object entity;
		
		public RestRequest(String myOperation, Object myEntity) {
			this.operation = myOperation;
			this.entity = myEntity;
		}

		public String getOperation() {
			return operation;
		}

		public void setOperation(String operation) {
			this.operation = operation;
		}

		public Object getEntity() {
			return entity;
		}

		public void setEntity(Object entity) {
			this.entity = entity;
		}
		
	}
}
