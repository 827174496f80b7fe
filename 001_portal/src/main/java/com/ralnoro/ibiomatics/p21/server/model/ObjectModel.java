package com.ralnoro.ibiomatics.p21.server.model;

import org.jdom.Document;

/** The content handling of the repository that every object model view offers. */
public interface ObjectModel {
  Document getEntityPropsByPath(String path) throws ObjectModelException;
}
