/*
 * Gives Apache HttpClient a new NTLM authentication scheme on each newInstance call, each one
 * built around its own new JCIFSEngine.
 */
package com.cymelia.amazonws.common;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.impl.auth.NTLMScheme;
import org.apache.http.params.HttpParams;

class NTLMSchemeFactory implements AuthSchemeFactory {

    public AuthScheme newInstance(final HttpParams params) {
        return new NTLMScheme(new JCIFSEngine());
    }
}
