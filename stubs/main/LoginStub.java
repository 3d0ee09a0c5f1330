// Stand-in for the web API's sign-in service: on localhost, a new random token
// for a login with a non-empty user and pass.
package main;

import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.Vector;

import org.json.JSONObject;
import org.json.JSONTokener;

import com.sun.net.httpserver.HttpServer;

public class LoginStub {
	
	public static final Vector<String> issued = new Vector<String>();
	
	public static void main(String[] args) throws Exception{
		Start(8080);
	}
	
	public static HttpServer Start(int port) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/api/crud/app/login", exchange -> {
			JSONObject data = new JSONObject(new JSONTokener(exchange.getRequestBody())).getJSONObject("data");
			JSONObject answer = new JSONObject();
			answer.put("result", !data.optString("user").isEmpty() && !data.optString("pass").isEmpty());
			if(answer.getBoolean("result")){
				String token = UUID.randomUUID().toString();
				issued.add(token);
				answer.put("token", token);
			}
			byte[] body = answer.toString().getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
