/*
 * Tests ATN.GetToken against a LoginStub server on a free local port, pointing ATN at it through
 * the atn.url system property.
 */
package main;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ATNTest {
	
	private static void SetUrl(HttpServer server, String path){
		System.setProperty("atn.url", "http://localhost:" + server.getAddress().getPort() + path);
	}
	
	@Test
	public void GetTokenReturnsTheIssuedToken() throws Exception
	{
		// Port 0 lets the system pick a free port; SetUrl then reads the port actually bound.
		HttpServer server = LoginStub.Start(0);
		SetUrl(server, "/api/crud/app/login");
		String token = ATN.GetToken("user@company.example", 1, "TestAppATN");
		server.stop(0);
		// LoginStub.issued is static, so this holds only while no other test in the JVM has been
		// issued a token.
		assertEquals(Arrays.asList(token), LoginStub.issued);
	}
	
	@Test
	public void GetTokenFailuresGiveNull() throws Exception
	{
		HttpServer server = LoginStub.Start(0);
		SetUrl(server, "/api/crud/app/login");
		// Three failure cases follow: an empty user, a path with no handler, and a stopped server.
		assertNull(ATN.GetToken("", 1, "TestAppATN"));
		SetUrl(server, "/api/crud/app/other");
		assertNull(ATN.GetToken("user@company.example", 1, "TestAppATN"));
		SetUrl(server, "/api/crud/app/login");
		server.stop(0);
		assertNull(ATN.GetToken("user@company.example", 1, "TestAppATN"));
	}
}
