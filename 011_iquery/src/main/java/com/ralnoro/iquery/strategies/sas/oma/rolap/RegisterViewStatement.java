/*
 * Produces SAS code that registers a temporary WORK view with the metadata server.
 * generateLanguageSource reads the credentials and repository ID from the connection information
 * and upper-cases the owning library's libref. It then substitutes these values and the view name
 * into registerViewTemplate through MessageFormat. The inherited prepareSQL stores that text and
 * writeSQL returns it, so the view name, owning database and connections must be set before
 * prepareSQL runs. The generated code builds an AddMetadata request file from the dictionary
 * tables and submits it with PROC METADATA.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.SASLibrary;

import java.text.MessageFormat;

public class RegisterViewStatement extends SASStatementAbstract {

	/**
	 * Library whose libref is read during generation; if it is null, the call below throws a
	 * NullPointerException instead of a GenerationException.
	 */
	private SASLibrary _owningDataBase;
	private String _viewName;

	/**
	 * MessageFormat pattern: each doubled single quote becomes one single quote in the output,
	 * because a lone quote would open a quoted literal and stop placeholder substitution. {1} is
	 * the view name, which is matched in WORK with VIEW appended; {2} fills Reposid; {3} to {6}
	 * are the server, port, user and password for PROC METADATA. The SAS steps collect that
	 * member's columns, write request.xml as one SASLibrary with a PhysicalTable per member and a
	 * Column per row, then send it to the server.
	 */
	protected static final String registerViewTemplate = "\n/* registrer the view in OMR */\n\n   filename request \"request.xml\";\n   filename response \"output.xml\";\n\n    /* Acquire a list of columns with table and library info*/\n   proc sql noprint;\n      create table work._lib2omr as\n         select c.libname as libname,\n           c.memname as memname,\n           t.memlabel as memlabel,\n           m.path as path,\n           c.name as colname,\n           c.type as coltype,\n           c.label as collabel,\n           c.length as collen,\n           c.format as colfmt,\n           c.informat as colinfmt\n           from\n\n         dictionary.members as m,\n         dictionary.tables as t,\n         dictionary.columns as c\n          where m.libname=\"WORK\" and c.libname=\"WORK\" and t.libname=\"WORK\"\n         and (t.memtype=''DATA'' or t.memtype=''VIEW'')\n                        and (t.memname = \"{1}VIEW\")\n\n         and m.memname=c.memname and m.memname=t.memname\n          order by c.libname,c.memname,c.name;\n          quit;\n\n/* Write XML to a SAS dataset */\n   data _null_;\n      file request lrecl=256;\n      length line $ 256;\n      length name desc longname $ 256;\n         set work._lib2omr end=eof;\n         by libname memname;\n      if _n_=1 then do;\n    put ''<AddMetadata>'';\n    put '' <Metadata>'';\n    name=\"Rolapview\";\n    desc=\"Rolapview\";\n    line=''  <SASLibrary Name=''||trim(put(name,$quote.));\n    put line $char.;\n    line=''   Desc=''||trim(put(desc,$quote.));\n    put line $char.;\n    line=''   Libref=''||trim(put(trim(libname),$quote.))||''>'';\n    put line $char.;\n    put ''   <UsingPackages>'';\n    line=''    <Directory Name=''||trim(put(name,$quote.))||\n         '' DirectoryName=''||trim(put(path,$quote.))||''/>'';\n    put line $char.;\n    put ''   </UsingPackages>'';\n        put ''   <Tables>'';\n\n    end;\n        if first.memname then do;\n                  longname=trim(memname);\n                  memlabel=translate(memlabel,''('',''<'','')'',''>'');\n                        line=''    <PhysicalTable Name=''||\n                trim(put(longname,$quote.))||\n                '' Desc=''||trim(put(memlabel,$quote.))||\n                '' TableName=''||trim(put(memname,$quote.))||\n                '' SASTableName=''||trim(put(memname,$quote.))||''>'';\n                put line $char.;\n                put ''     <Columns>'';\n        end;\n\n /* Define column info*/\n          collabel=translate(collabel,''('',''<'','')'',''>'');\n          put ''         <Column Name='' colname $quote200.;\n          put ''             Desc='' collabel $quote200.;\n          line=''             ColumnLength=''||put(trim(left(put(collen,5.))),$quote.);\n          put line $char.;\n          line=''             SASColumnLength=''||put(trim(left(put(collen,5.))),$quote.);\n          put line $char.;\n          put ''             ColumnName='' colname $quote.;\n          put ''             SASColumnName='' colname $quote.;\n          line=''             SASColumnType=''||put(upcase(substr(coltype,1,1)),$quote.);\n          put line $char.;\n          put ''             SASFormat='' colfmt $quote.;\n          put ''             SASInformat='' colinfmt $quote.;\n          put ''             />'';\n\n/* Close up table tags*/\n      if last.memname then do;\n                put ''     </Columns>'';\n            put ''    </PhysicalTable>'';\n      end;\n      if eof then do;\n                put ''   </Tables>'';\n                put ''  </SASLibrary>'';\n                put '' </Metadata>'';\n                put '' <Reposid>{2}</Reposid>'';\n                put '' <Ns>SAS</Ns>'';\n                put '' <Flags>268435456</Flags><Options/>'';\n                put ''</AddMetadata>'';\n      end;\n      keep line;\n      run;\n\n\nproc METADATA\n\n    server=\"{3}\"\n    port={4}\n    userid=\"{5}\"\n    password=\"{6}\"\n    in=request\n    out=response;\nrun;";

    private ROLAPFactoryInterface _rolapFactory;

	public void setROLAPFactory(ROLAPFactoryInterface rolapFactory){
		_rolapFactory = rolapFactory;
	}


	/**
	 * Fetches the connection values first and the libref second, turning each checked failure into
	 * a GenerationException with its own message. The argument array's order must match the
	 * template's placeholder numbers.
	 */
	protected String generateLanguageSource() throws GenerationException{
		String userId = null;
		String secret = null;
		String port = null;
		String host = null;
		String executionServer = null;
		String libref = null;

		try {
			// getConnections is declared to throw GenerationException; that exception is caught
			// below and rewrapped with the connection message.
			userId = this.getConnections().getOMRConnectionInformation().getUserName();
			secret = this.getConnections().getOMRConnectionInformation().getPassword();
			port = this.getConnections().getOMRConnectionInformation().getPortNumber();
			host = this.getConnections().getOMRConnectionInformation().getHostName();
			// Despite the variable's name, this is the repository ID, and it fills the Reposid
			// element of the request.
			executionServer = this.getConnections().getRepositoryID();

		}catch (ConnectionInformationException e){
			throw new GenerationException(e, "Could not connect to metadata server!");
		}catch(GenerationException e){
			throw new GenerationException(e, "Could not connect to metadata server!");
		}
		try{
			// Upper-cased before substitution, so a libref of mylib becomes MYLIB.
			libref = this.getOwningDataBase().getLibref().toUpperCase();
		}catch(MetadataException e){
			throw new GenerationException(e, "Could not access libref!");
		}

		// Index 0 is the libref, 1 the view name and 2 the repository ID; host, port, user ID and
		// password follow as 3 to 6.
		return MessageFormat.format(
			registerViewTemplate,
			new Object[]{
				libref,
				this.getViewName(),
				executionServer,
				host,
				port,
				userId,
				secret
			}
		);
	}

	public SASLibrary getOwningDataBase() {
		return _owningDataBase;
	}

	public void setOwningDataBase(SASLibrary owningDataBase) {
		this._owningDataBase = owningDataBase;
	}
	public String getViewName() {
		return _viewName;
	}

	public void setViewName(String newViewName) {
		_viewName = newViewName;
	}


}
