package com.ralnoro.services.information.metadata;

/**
 * A logical server seen through the information service.
 */
public interface LogicalServerInterface extends MetadataInterface {

}
