package unnamed;

import java.io.File;
import java.security.GeneralSecurityException;

/**
 * Accepts a file only if the verifier approves it; a security failure
 * counts as a rejection.
 */
public final class SecureFileFilter implements FileAcceptor {

	@Override
	public final boolean accept(File file) {
		try {
			return delegate.verify(file);
		} catch(GeneralSecurityException e) {
			return false;
		}
	}

	public final FileVerifier delegate;

	public SecureFileFilter(SecurityConfig config,
			FileVerifier delegate) {
		this.delegate = delegate;
	}

}
