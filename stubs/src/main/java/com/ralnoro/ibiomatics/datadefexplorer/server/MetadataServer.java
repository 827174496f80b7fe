package com.ralnoro.ibiomatics.datadefexplorer.server;

import java.io.File;

import stubs.metadata.FolderMetadataServer;

/**
 * Stands in for the metadata server's remote object (the class MetadataServer_Stub was generated
 * for); the stand-in's work is done by stubs.metadata.FolderMetadataServer. It lives in this
 * package under this name because RMI, on export, takes the class that declares the remote
 * interface and loads that class's name + "_Stub" from the same package: exported as this class,
 * the server is reached through MetadataServer_Stub.
 */
public class MetadataServer extends FolderMetadataServer implements MetadataServerInterface
{
    public MetadataServer(File root)
    {
	super(root);
    }
}
