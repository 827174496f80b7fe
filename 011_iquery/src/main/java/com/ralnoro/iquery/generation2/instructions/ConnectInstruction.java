/*
 * Models a connect instruction holding a host, connection type, port, user id and password. The
 * values arrive through the constructor, the setters or a Properties map in setAttributes.
 * generateXML turns them into one Connection element, with the ID and type as attributes and the
 * other four as child elements built by the inherited _generateValue, which escapes each value.
 * execute only writes a debug log line.
 */
package com.ralnoro.iquery.generation2.instructions;

import com.ralnoro.iquery.util.Logger;

import java.util.Properties;

public class ConnectInstruction extends AbstractInstruction
{
    /**
     * Each constant is a key that setAttributes looks up in the Properties map; the four
     * capitalised ones are also the child tag names in generateXML, while "type" is written as an
     * attribute instead.
     */
    protected static final String TYPE = "type";
    protected static final String HOST = "Host";
    protected static final String PORT = "Port";
    protected static final String USERID = "Userid";
    protected static final String PASSWORD = "Password";
    
    protected String m_strHost;
    protected String m_strType;
    protected String m_strPort;
    protected String m_strUserid;
    protected String m_strPassword;
    
    public ConnectInstruction() {}
    
    public ConnectInstruction( String strHost,
                               String strType,
                               String strPort,
                               String strUserid,
                               String strPassword )
    {
        m_strHost = strHost;
        m_strType = strType;
        m_strPort = strPort;
        m_strUserid = strUserid;
        m_strPassword = strPassword;
    }
    
    public String generateXML()
    {
        StringBuffer sb = new StringBuffer();
        
        // The ID and type are joined in by string concatenation without escaping, so a null ID or
        // type appears as the text "null" inside the attribute.
        sb.append( "<Connection id=\""+ getID() + "\" type=\"" + m_strType + "\">" );
        sb.append( _generateValue( HOST, m_strHost ) );
        sb.append( _generateValue( PORT, m_strPort ) );
        sb.append( _generateValue( USERID, m_strUserid ) );
        sb.append( _generateValue( PASSWORD, m_strPassword ) );
        sb.append( "</Connection>" );
        return sb.toString();
    }
    
    public void execute()
    {
        // The password is masked so it never reaches the log.
        Logger.debug( "Executing ConnectInstruction. Server = " + 
                        m_strHost + ", type = " + m_strType + 
                        ", port = " + m_strPort + 
                        ", userid = " + m_strUserid +
                        ", password = ********", this );
    }
    
    public String getHost()
    {
        return m_strHost;
    }

    public void setHost( String value )
    {
        m_strHost = value;
    }

    public String getType()
    {
        return m_strType;
    }
    
    public void setType( String value )
    {
        m_strType = value;
    }
    
    public String getPort()
    {
        return m_strPort;
    }
    
    public void setPort( String value )
    {
        m_strPort = value;
    }
    
    public String getUserid()
    {
        return m_strUserid;
    }

    public void setUserid( String value )
    {
        m_strUserid = value;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    public void setPassword( String value )
    {
        m_strPassword = value;
    }
    
    public void setAttributes( Properties props )
    {
        // All five fields are replaced, so a key missing from props resets that field to null even
        // if it was set before; generateXML then writes the text "null" for it.
        m_strHost = (String)props.get( HOST );
        m_strType = (String)props.get( TYPE );
        m_strPort = (String)props.get( PORT );
        m_strUserid = (String)props.get( USERID );
        m_strPassword = (String)props.get( PASSWORD );
    }
}
