/*
 * Requests a login token from a JSON HTTP endpoint. GetToken wraps the user, environment id, app
 * name and the fixed pass key in a "data" object, POSTs it, and returns the reply's "token" only
 * when its "result" is true; every other outcome yields null.
 */
package main;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.json.JSONObject;

public class ATN {
	
	private static String passKey = "PASS_KEY_PLACEHOLDER";
	
	
	public static void main(String[] args){
		System.out.println(GetToken("user@company.example", 1, "TestAppATN"));
		
	}
	
	public static String GetToken(String user, int ambiente_id, String app )
	{		
		String token = null;
		// The atn.url system property overrides the default endpoint.
		String url = System.getProperty("atn.url", "https://test.example/api/crud/app/login");		
		
		JSONObject data = new JSONObject();
		data.put("user", user);
		data.put("ambienteId", ambiente_id);
		data.put("pass", passKey);
		data.put("app", app);		
		
		JSONObject obj = new JSONObject();
		obj.put("data", data);		
		
		JSONObject response = new JSONObject();

		try
		{			
			Logger.getLogger("org.apache.commons.httpclient").setLevel(Level.SEVERE);
			Logger.getLogger("httpclient").setLevel(Level.SEVERE);
			
			HttpClient httpclient = new HttpClient();					
			PostMethod post = new PostMethod(url);
			post.setRequestHeader("Content-Type", "application/json");			
			post.setRequestEntity(new StringRequestEntity(obj.toString(), "application/json", null));		
		
			httpclient.executeMethod(post);
			
			// On a non-200 status the response stays empty, so getBoolean below throws and the
			// token remains null.
			if (post.getStatusCode() == 200) {
	            response = new JSONObject(post.getResponseBodyAsString());
	        }			
			// The body is read above before the connection is released.
			post.releaseConnection();
			httpclient.getHttpConnectionManager().closeIdleConnections(0);
			
			if(response.getBoolean("result")){				
				token = response.getString("token");
			}		
		}catch(Exception exc){
			// Failures are only printed, so callers must treat null as failure.
			System.out.println(exc.toString());				
		}	
		
		return token;		
	}
}
