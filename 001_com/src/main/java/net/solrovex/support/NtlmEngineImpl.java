/*
 * The constructor creates one httpclient engine per instance. Both generate methods pass their
 * arguments straight to that engine, so their results and any NTLMEngineException come from it.
 */
package net.solrovex.support;

import java.lang.reflect.Constructor;

import org.apache.http.impl.auth.NTLMEngine;
import org.apache.http.impl.auth.NTLMEngineException;

/**
 * NTLM message engine for proxy authentication: hands both messages to httpclient's own
 * (package-private) NTLM implementation.
 */
public class NtlmEngineImpl implements NTLMEngine {

	private final NTLMEngine engine;

	public NtlmEngineImpl() {
		try {
			Constructor<?> constructor = Class.forName("org.apache.http.impl.auth.NTLMEngineImpl").getDeclaredConstructor();
			// Needed because that constructor is not public and this class lives in another
			// package.
			constructor.setAccessible(true);
			engine = (NTLMEngine) constructor.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("NTLM is not available", e);
		}
	}

	public String generateType1Msg(String domain, String workstation) throws NTLMEngineException {
		return engine.generateType1Msg(domain, workstation);
	}

	public String generateType3Msg(String username, String password, String domain, String workstation,
			String challenge) throws NTLMEngineException {
		return engine.generateType3Msg(username, password, domain, workstation, challenge);
	}
}
