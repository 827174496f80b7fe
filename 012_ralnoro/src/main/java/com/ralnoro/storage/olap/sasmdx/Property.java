package com.ralnoro.storage.olap.sasmdx;

import com.ralnoro.iom.SASMDX.ISession;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.LevelInterface;
import com.ralnoro.storage.olap.MemberInterface;
import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.PropertyInterface;

/**
 *
 * An <code>com.ralnoro.storage.olap.Property</code> metadata object describes a level or
 * member property of a cube.
 *
*/

// Concrete Class
public class Property implements PropertyInterface {

    // define this object with resource keys beginning with this text
    public static final String RB_KEY = "Property.";

   /**
  	 * The metadata this object belongs to
  	 */
    protected MetadataInterface metadata;

    /**
  	 * The data provider connection used by this object
  	 */
    protected ISession _session;

    /**
  	 * The label for this object
  	 */
    protected String label;

    /**
  	 * The name of this object
  	 */
    protected String name;

    /**
  	 * The name of the cube in which this object belongs
  	 */
    protected String cubeName;

    /**
  	 * The name of the level for this property's
  	 * level in the cube in which this object belongs
  	 */
    protected String uniqueLevelName;

    /**
  	 * The name of the member for this property's
  	 * member in the cube in which this object belongs
  	 */
    protected String uniqueMemberName;

    /**
  	 * The description for this object
  	 */
    protected String description;

    /**
  	 * The type of this object
  	 */
    protected int type;

    /**
  	 * The level for this property's level in the cube in which this object belongs
  	 */
    protected LevelInterface level;

    /**
  	 * The member for this property's member in the cube in which this object belongs
  	 */
    protected MemberInterface member;


    /**
  	 * The filter for this property
  	 */
    protected Filter filter;


    ///////////////
    // constructors
    // ///////////

    /**
   	 * Create an object for the member property specified by its <code>name</code> within the cube specified by the cube name.
     *
   	 * @param metadata the metadata to which this property belongs
   	 * @param _session data provider connection
   	 * @param cubeName the name of the cube in which this property belongs
   	 * @param uniqueLevelName the name of the level for this property's
  	 * level in the cube in which this object belongs
   	 * @param uniqueMemberName the name of the member for this property's
  	 * member in the cube in which this object belongs
   	 * @param name the name of the member property
   	 * @param label the label of the member property
  	 * @param type the type of the property
   	 * @param ordinal the ordinal position of the member property
   	 * @param description the description of this property
   	 */
   	public  Property(MetadataInterface metadata,
					ISession _session,
					String cubeName,
					String uniqueLevelName,
					String uniqueMemberName,
					String name,
					String label,
					int type,
					int ordinal,
					String description ) throws OLAPException {

   		// Level and member are kept only as unique names here. The objects are looked up on first
   		// use.
   		this.metadata = metadata;
        this._session = _session;

   		this.cubeName = cubeName;
   		this .uniqueLevelName = uniqueLevelName;
   		this .uniqueMemberName = uniqueMemberName;
   		this.name = name;
   		this.label = label;
   		this.type = type;
   		this.description = description;

		// These start null and are resolved or built lazily by their getters.
		this.level = null;
		this.member = null;
		this.filter = null;

   	}

    /**
   	 * Create an object for the property specified with the level specified by <code>levelName</code> and the member specified by <code>uniqueMemberName</code>
   	 *
   	 * @param metadata the metadata to which this property belongs
   	 * @param _session data provider connection
   	 * @param cubeName the name of the cube in which this property belongs
   	 * @param level the level for this property's level in the cube in which this object belongs
   	 * @param uniqueLevelName the name of the level for this property's
  	 * level in the cube in which this object belongs
   	 * @param member the member for this property's member in the cube in which this object belongs
   	 * @param uniqueMemberName the name of the member for this property's
  	 * member in the cube in which this object belongs
   	 * @param name the name of the member property
   	 * @param label the label of the member property
  	 * @param type the type of the property
   	 * @param ordinal the ordinal position of the member property
   	 * @param description the description of this property
   	 */
   	public  Property(MetadataInterface metadata,
					ISession _session,
					String cubeName,
					LevelInterface level,
					String uniqueLevelName,
					MemberInterface member,
					String uniqueMemberName,
					String name,
					String label,
					int type,
					int ordinal,
					String description ) throws OLAPException {

		// Passing level and member objects directly lets getLevel and getMember skip the metadata
		// lookup.
		this (metadata, _session, cubeName, uniqueLevelName, uniqueMemberName,
				name, label, type, ordinal, description );
		this.level = level;
		this.member = member;

   	}


    ///////////
    // methods
    // ///////////


   	/**
   	 * Returns the name of the property.
   	 * @return the property name
   	 */
   	public String getName() throws OLAPException {
   		return this.name;
   	}

   	/**
   	 * Returns the label of the property.
   	 * @return the property label
   	 */
   	public String getLabel() throws OLAPException {
   		return this.label;
   	}

   	/**
   	 * Returns the value defined in <code>com.ralnoro.storage.olap.PropertyInterface</code>
   	 * that specifies the type of property this object represents.
   	 * @return the property type
   	 */
   	public int getType() throws OLAPException {
   		return this.type;
   	}

   	/**
   	 * The java class that describes the datatype for this property.
   	 * Always returns null.
   	 */
   	public Class getDataType() throws OLAPException {

   		return null;

   	}

   	/**
   	 * Returns the descriptive text of the property.
   	 * @return property description
   	 */
   	public String getDescription() throws OLAPException {
   		return this.description;
   	}

   	/**
   	 * Returns the level metadata object specified by this object.
   	 * @return level metadata object
   	 */
    public LevelInterface getLevel() throws OLAPException {

    	// Looks up the level through the metadata by cube and unique level name, then caches the
    	// result.
    	if ( this.level == null ) {

    		// lazy evaluate the level

    		if ( this.metadata == null ) {
    			// the metadata member field is not set
    			throw new IllegalStateException( RB.getStringResource( RB_KEY, "noLevel.ex.txt" ) );
    		}
    		Filter afilter = new Filter();
    		afilter.setCubeName( this.cubeName );
    		afilter.setUniqueLevelName( this.uniqueLevelName );
    		LevelInterface[] levels = this.metadata.getLevels( afilter );
    		// Exactly one match is required. Zero matches also throws, with the same message as
    		// multiple matches.
    		if ( levels.length != 1 ) {
    		throw new IllegalStateException( RB.getStringResource( RB_KEY, "multipleLevel.ex.txt" ) );
    		}
    		this.level = levels [0];
    	}

    	return this.level;

    }

   	/**
   	 * Returns the member metadata object specified by this object.
   	 * @return member metadata object
   	 */
    public MemberInterface getMember() throws OLAPException {

		// Lazy lookup by cube and unique member name. The result is cached after the first
		// success.
		if ( this.member == null ) {

			// lazy evaluate the member
			if ( this.metadata == null ) {
				// the metadata member field is not set
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "noMember.ex.txt" ) );
			}
			Filter afilter = new Filter();
			afilter.setCubeName( this.cubeName );
			afilter.setUniqueMemberName( this.uniqueMemberName );
			MemberInterface[] members = this.metadata.getMembers( afilter, 0, -1 );
			// Any count other than one throws, including zero.
			if ( members.length != 1 ) {
				throw new IllegalStateException( RB.getStringResource( RB_KEY, "multipleMember.ex.txt" ) );
			}
			this.member = members [0];
		}

    	return this.member;

    }

   	/**
   	 * Returns the filter for this property.
   	 * @return filter object for this property
       * @throws OLAPException if an error occurs in the OLAP server provider
   	 */
   	public Filter getFilter() throws OLAPException {

   		// Built once and then reused. Every caller gets the same Filter instance, so changes to it
   		// are shared.
   		if ( this.filter == null ) {

   			this.filter = new Filter();
   			this.filter.setCubeName( this.cubeName );
   			this.filter.setUniqueLevelName( this.uniqueLevelName );
   			this.filter.setUniqueMemberName( this.uniqueMemberName );
   			this.filter.setPropertyName( this.name );
   			this.filter.setPropertyType( this.type );

   		}

   		return this.filter;

   	}

   	/**
   	 * Returns the metadata containing this property.
   	 * @return metadata containing this property
   	 */
   	public MetadataInterface getMetadata() throws OLAPException {

   		return metadata;

   	}


}
