/*
 * Receives IODSFileEvents calls through the ORB's dynamic skeleton interface and passes each one
 * to the matching abstract handler that a subclass implements. The ORB calls invoke with a
 * ServerRequest, and invoke maps the operation name to a small integer through the static
 * _methodTable. It then builds a typed NVList for that operation's parameters, lets the request
 * fill the list, extracts each value and calls the handler. _methodTable and __ids are static and
 * shared by every instance, and nothing writes to them after class initialization. All six
 * handlers return void, and invoke sets no result or out value on the request.
 */
package com.ralnoro.iom.SASEvents;

/**
 * Dynamic skeleton for IODSFileEvents: each event arrives as a request named after the operation.
 */
public abstract class _IODSFileEventsImplBase extends org.omg.CORBA.DynamicImplementation implements IODSFileEvents
{

    /**
     * _orb(), which invoke relies on, works only once the servant has been connected to an ORB,
     * and this constructor does not do that.
     */
    public _IODSFileEventsImplBase ()
    {
        super();
    }

    /**
     * Reports the one repository id this servant supports, taken from IODSFileEventsHelper, so the
     * ORB can match object references against it.
     */
    public String[] _ids ()
    { return __ids; }

    private static String[] __ids = {
        IODSFileEventsHelper.id ()};

    /**
     * Dispatches one incoming request. For example, the operation name "DirectoryEnd" looks up 3,
     * so a one-entry list holding a tk_long Any named dirid is filled, and its int is passed to
     * DirectoryEnd.
     */
    public void invoke (org.omg.CORBA.ServerRequest $request)
    {
        // Operation names must match the keys put in the static block exactly, including case; the
        // Hashtable stores untyped Integer values, hence the cast.
        java.lang.Integer $method = (java.lang.Integer)_methodTable.get ($request.operation ());
        // A name that is not in the table, including one that differs only in letter case, is
        // rejected with BAD_OPERATION carrying that name, before any argument is read.
        if ($method == null)
            throw new org.omg.CORBA.BAD_OPERATION ($request.operation ());

        // Every case follows the same order: create the list, add one typed Any per parameter,
        // hand the list to the request, then extract. The list must be complete and in the
        // operation's parameter order before arguments is called, because the ORB fills the Anys
        // by position from the incoming data.
        switch ($method.intValue ())
        {
            case 0:  // FileOpen
            {
                // create_list(0) starts empty and add_value appends, so the order of the add_value
                // calls below fixes the order in which the parameters are decoded.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $libref = _orb().create_any ();
                // Setting the TypeCode before the list is handed over tells the ORB how to decode
                // this parameter: a string here, and a short for filetype further down.
                $libref.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("libref", $libref, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $memname = _orb().create_any ();
                $memname.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("memname", $memname, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $filetype = _orb().create_any ();
                $filetype.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_short));
                $params.add_value ("filetype", $filetype, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $pathname = _orb().create_any ();
                $pathname.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("pathname", $pathname, org.omg.CORBA.ARG_IN.value);
                // arguments may be called only once per request, and the Anys hold values only
                // after this call; extracting earlier would find them empty.
                $request.arguments ($params);
                // Each extract call must match the TypeCode set above, for example extract_short
                // for the tk_short filetype; extracting with a different kind raises
                // BAD_OPERATION.
                this.FileOpen ($libref.extract_string (), $memname.extract_string (), $filetype.extract_short (), $pathname.extract_string ());
                break;
            }

            case 1:  // FileClose
            {
                // Declares the same four parameters as FileOpen, in the same order and with the
                // same types; only the target handler differs.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $libref = _orb().create_any ();
                $libref.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("libref", $libref, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $memname = _orb().create_any ();
                $memname.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("memname", $memname, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $filetype = _orb().create_any ();
                $filetype.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_short));
                $params.add_value ("filetype", $filetype, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $pathname = _orb().create_any ();
                $pathname.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("pathname", $pathname, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.FileClose ($libref.extract_string (), $memname.extract_string (), $filetype.extract_short (), $pathname.extract_string ());
                break;
            }

            case 2:  // DirectoryBegin
            {
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $dirid = _orb().create_any ();
                // tk_long is the 32-bit IDL long, so extract_long yields a Java int for dirid and
                // for parentid.
                $dirid.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("dirid", $dirid, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $parentid = _orb().create_any ();
                $parentid.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("parentid", $parentid, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $title = _orb().create_any ();
                $title.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("title", $title, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $pathname = _orb().create_any ();
                $pathname.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("pathname", $pathname, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.DirectoryBegin ($dirid.extract_long (), $parentid.extract_long (), $title.extract_string (), $pathname.extract_string ());
                break;
            }

            case 3:  // DirectoryEnd
            {
                // This case declares and decodes a single parameter, the tk_long dirid.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $dirid = _orb().create_any ();
                $dirid.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("dirid", $dirid, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.DirectoryEnd ($dirid.extract_long ());
                break;
            }

            case 4:  // OutputElement
            {
                // Declares five parameters of mixed kinds: elementid as tk_long, linktype as
                // tk_short and three strings. The extract calls below must use the same kinds in
                // the same positions.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $elementid = _orb().create_any ();
                $elementid.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("elementid", $elementid, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $location = _orb().create_any ();
                $location.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("location", $location, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $name = _orb().create_any ();
                $name.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("name", $name, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $linktype = _orb().create_any ();
                $linktype.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_short));
                $params.add_value ("linktype", $linktype, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $tag = _orb().create_any ();
                $tag.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("tag", $tag, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.OutputElement ($elementid.extract_long (), $location.extract_string (), $name.extract_string (), $linktype.extract_short (), $tag.extract_string ());
                break;
            }

            case 5:  // AnchorElement
            {
                // Has the same shape as OutputElement, except that parentid is a tk_long in third
                // place and there is no short; the order is location, name, parentid, tag, text2.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $location = _orb().create_any ();
                $location.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("location", $location, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $name = _orb().create_any ();
                $name.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("name", $name, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $parentid = _orb().create_any ();
                $parentid.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("parentid", $parentid, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $tag = _orb().create_any ();
                $tag.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("tag", $tag, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $text2 = _orb().create_any ();
                $text2.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("text2", $text2, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.AnchorElement ($location.extract_string (), $name.extract_string (), $parentid.extract_long (), $tag.extract_string (), $text2.extract_string ());
                break;
            }

            // Not reached with the current table, whose values are exactly 0 to 5. A new table
            // entry without a matching case would land here and return without reading any
            // arguments.
            default:
                break;
        }
    }

    /**
     * Maps each operation name to its case number in invoke. It is filled once in the static block
     * and only read afterwards, so a new operation needs both an entry here and a case with the
     * same number.
     */
    private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
    static
    {
            _methodTable.put ("FileOpen", new java.lang.Integer (0));
            _methodTable.put ("FileClose", new java.lang.Integer (1));
            _methodTable.put ("DirectoryBegin", new java.lang.Integer (2));
            _methodTable.put ("DirectoryEnd", new java.lang.Integer (3));
            _methodTable.put ("OutputElement", new java.lang.Integer (4));
            _methodTable.put ("AnchorElement", new java.lang.Integer (5));
    }

}
