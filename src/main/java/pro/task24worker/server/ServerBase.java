/*
 * Posts requests asynchronously to a base URL, optionally extended by a method name, using a new
 * AsyncHttpClient for each call.
 */
package pro.task24worker.server;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

abstract class ServerBase {
	
	private String URI;
	private Context context;
	
	ServerBase(Context context, String URI){
		this.URI = URI;
		this.context = context;
	}
	
	void execute(String method, RequestParams params, AsyncHttpResponseHandler handler){
		try{
			AsyncHttpClient client = new AsyncHttpClient();
			// The timeout is in milliseconds, so this is 20 seconds.
			client.setTimeout(20000);
			// A null method posts to the base URL itself. Otherwise "exchange", for example, goes
			// to the base URL plus "/exchange".
			if (method == null){
				client.post(context, this.URI, params, handler);
			} else {
				client.post(context, this.URI.concat("/").concat(method), params, handler);
			}
		}
		catch(Exception e){
			// Ошибки отправки запроса игнорируются
		}
	}

}
