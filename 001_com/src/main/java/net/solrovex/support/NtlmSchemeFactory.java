package net.solrovex.support;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.impl.auth.NTLMScheme;
import org.apache.http.params.HttpParams;

/*
 * This class provides a factory for the NTLM authentication scheme.
 */
public final class NtlmSchemeFactory implements AuthSchemeFactory {

	/**
	 * Each call returns a fresh NTLMScheme, so no handshake state is shared between requests.
	 */
	@Override
	public final AuthScheme newInstance(HttpParams params) {
		return new NTLMScheme(new NtlmEngineImpl());
	}

}
