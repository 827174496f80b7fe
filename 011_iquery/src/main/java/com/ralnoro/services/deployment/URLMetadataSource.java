package com.ralnoro.services.deployment;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.InMemoryRepository;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;

/**
 * The deployment configuration of a software component, read from a URL.
 */
public class URLMetadataSource {

	private final URL _url;

	public URLMetadataSource(URL url, String softwareComponentName, Set excluded) {
		_url = url;
	}

	/** The metadata repository that the configuration describes, or null when it describes none. */
	public InMemoryRepository getRepository() throws ServiceException {
		try {
			return "file".equals(_url.getProtocol()) ? InMemoryRepository.load(new File(_url.getPath())) : null;
		} catch (IOException e) {
			throw new ServiceException(e, "Cannot read the service configuration " + _url);
		}
	}

	/** Checks that the configuration can be read. */
	public void open() throws ServiceException {
		try {
			InputStream in = _url.openStream();
			in.close();
		} catch (IOException e) {
			throw new ServiceException(e, "Cannot read the service configuration " + _url);
		}
	}
}
