/*
 * Receives ODS output events as server-side requests and passes each to the abstract method a
 * subclass implements. invoke maps the operation name to a case number through the static table,
 * builds an argument list whose Anys are typed as IDL long or string in the operation's parameter
 * order, lets the ORB fill them from the request with arguments(), then extracts the values and
 * calls the method. Unknown names raise BAD_OPERATION. Every operation returns void, so no result
 * is written back; the layout of each case's list is the only thing tying it to the sender's
 * encoding.
 */
package com.ralnoro.iom.SASEvents;

/**
 * Dynamic skeleton for IODSEvents: each event arrives as a request named after the operation.
 */
public abstract class _IODSEventsImplBase extends org.omg.CORBA.DynamicImplementation implements IODSEvents
{

    public _IODSEventsImplBase ()
    {
        super();
    }

    public String[] _ids ()
    { return __ids; }

    /**
     * Reported by _ids; holds only the fixed repository id string that IODSEventsHelper.id()
     * returns.
     */
    private static String[] __ids = {
        IODSEventsHelper.id ()};

    public void invoke (org.omg.CORBA.ServerRequest $request)
    {
        // Exact, case-sensitive lookup; "HTMLAnchor" yields 5 and selects case 5, while a name
        // outside the ten keys gets BAD_OPERATION with that name as its message.
        java.lang.Integer $method = (java.lang.Integer)_methodTable.get ($request.operation ());
        if ($method == null)
            throw new org.omg.CORBA.BAD_OPERATION ($request.operation ());

        // Cases 0 to 9 follow the numbers put into the table by the static block.
        switch ($method.intValue ())
        {
            case 0:  // Hierarchy
            {
                // Two slots in order, a long then a string; the ORB decodes by position and
                // TypeCode, so swapping them would misread the request.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $hierarchyType = _orb().create_any ();
                $hierarchyType.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("hierarchyType", $hierarchyType, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $hierarchyName = _orb().create_any ();
                $hierarchyName.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("hierarchyName", $hierarchyName, org.omg.CORBA.ARG_IN.value);
                // From here the Anys hold the request's values; extracting before this call would
                // find only a TypeCode.
                $request.arguments ($params);
                // A Hierarchy request carrying 2 and "Results" arrives as Hierarchy(2, "Results");
                // extract_long yields the 32-bit value as a Java int.
                this.Hierarchy ($hierarchyType.extract_long (), $hierarchyName.extract_string ());
                break;
            }

            case 1:  // HierarchyClose
            {
                // A single long slot, matching HierarchyClose's one int parameter.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $hierarchyType = _orb().create_any ();
                $hierarchyType.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("hierarchyType", $hierarchyType, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.HierarchyClose ($hierarchyType.extract_long ());
                break;
            }

            case 2:  // Directory
            {
                // Five slots: three longs (hierType, directoryId, populate) followed by two
                // strings (path, format), the same order as Directory's parameters.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $hierType = _orb().create_any ();
                $hierType.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("hierType", $hierType, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $directoryId = _orb().create_any ();
                $directoryId.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("directoryId", $directoryId, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $populate = _orb().create_any ();
                $populate.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("populate", $populate, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $path = _orb().create_any ();
                $path.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("path", $path, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $format = _orb().create_any ();
                $format.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("format", $format, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                // For example a request carrying 1, 7, 0, "a" and "html" becomes Directory(1, 7,
                // 0, "a", "html").
                this.Directory ($hierType.extract_long (), $directoryId.extract_long (), $populate.extract_long (), $path.extract_string (), $format.extract_string ());
                break;
            }

            case 3:  // DirectoryClose
            {
                // Two long slots, hierType then directoryId, matching the first two slots of case
                // 2.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $hierType = _orb().create_any ();
                $hierType.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("hierType", $hierType, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $directoryId = _orb().create_any ();
                $directoryId.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("directoryId", $directoryId, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.DirectoryClose ($hierType.extract_long (), $directoryId.extract_long ());
                break;
            }

            case 4:  // HTMLFileOpen
            {
                // One long then two strings, fileId, name, href; case 6 uses the same layout.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $fileId = _orb().create_any ();
                $fileId.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("fileId", $fileId, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $name = _orb().create_any ();
                $name.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("name", $name, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $href = _orb().create_any ();
                $href.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("href", $href, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                // For example 3, "page", "page.html" reaches HTMLFileOpen(3, "page", "page.html").
                this.HTMLFileOpen ($fileId.extract_long (), $name.extract_string (), $href.extract_string ());
                break;
            }

            case 5:  // HTMLAnchor
            {
                // Same layout as case 2, three longs then two strings, but the second long is the
                // anchor id.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $fileId = _orb().create_any ();
                $fileId.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("fileId", $fileId, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $anchorId = _orb().create_any ();
                $anchorId.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("anchorId", $anchorId, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $populate = _orb().create_any ();
                $populate.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("populate", $populate, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $path = _orb().create_any ();
                $path.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("path", $path, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $format = _orb().create_any ();
                $format.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("format", $format, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                // Values reach HTMLAnchor in list order: fileId, anchorId, populate, path, format.
                this.HTMLAnchor ($fileId.extract_long (), $anchorId.extract_long (), $populate.extract_long (), $path.extract_string (), $format.extract_string ());
                break;
            }

            case 6:  // HTMLFileClose
            {
                // Same three-slot layout as case 4, fileId then name then href; only the called
                // method differs.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $fileId = _orb().create_any ();
                $fileId.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("fileId", $fileId, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $name = _orb().create_any ();
                $name.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("name", $name, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $href = _orb().create_any ();
                $href.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("href", $href, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.HTMLFileClose ($fileId.extract_long (), $name.extract_string (), $href.extract_string ());
                break;
            }

            case 7:  // Output
            {
                // Two longs then three strings: pathId, outputType, memname, location, label.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $pathId = _orb().create_any ();
                $pathId.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("pathId", $pathId, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $outputType = _orb().create_any ();
                $outputType.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
                $params.add_value ("outputType", $outputType, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $memname = _orb().create_any ();
                $memname.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("memname", $memname, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $location = _orb().create_any ();
                $location.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("location", $location, org.omg.CORBA.ARG_IN.value);
                org.omg.CORBA.Any $label = _orb().create_any ();
                $label.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("label", $label, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                // For example 4, 1, "m", "loc", "lbl" becomes Output(4, 1, "m", "loc", "lbl").
                this.Output ($pathId.extract_long (), $outputType.extract_long (), $memname.extract_string (), $location.extract_string (), $label.extract_string ());
                break;
            }

            case 8:  // HTMLText
            {
                // A single string slot named tag; case 9 repeats this layout for HTMLMark.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $tag = _orb().create_any ();
                $tag.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("tag", $tag, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.HTMLText ($tag.extract_string ());
                break;
            }

            case 9:  // HTMLMark
            {
                // Identical unmarshalling to case 8; only the target method differs.
                org.omg.CORBA.NVList $params = _orb().create_list (0);
                org.omg.CORBA.Any $tag = _orb().create_any ();
                $tag.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
                $params.add_value ("tag", $tag, org.omg.CORBA.ARG_IN.value);
                $request.arguments ($params);
                this.HTMLMark ($tag.extract_string ());
                break;
            }

            default:
                break;
        }
    }

    /**
     * Ten operation names mapped to the case labels 0 to 9 in invoke; a new operation needs both
     * an entry here and a matching case, and the static block must stay after this declaration
     * because static initializers run in textual order.
     */
    private static java.util.Hashtable _methodTable = new java.util.Hashtable ();
    static
    {
            _methodTable.put ("Hierarchy", new java.lang.Integer (0));
            _methodTable.put ("HierarchyClose", new java.lang.Integer (1));
            _methodTable.put ("Directory", new java.lang.Integer (2));
            _methodTable.put ("DirectoryClose", new java.lang.Integer (3));
            _methodTable.put ("HTMLFileOpen", new java.lang.Integer (4));
            _methodTable.put ("HTMLAnchor", new java.lang.Integer (5));
            _methodTable.put ("HTMLFileClose", new java.lang.Integer (6));
            _methodTable.put ("Output", new java.lang.Integer (7));
            _methodTable.put ("HTMLText", new java.lang.Integer (8));
            _methodTable.put ("HTMLMark", new java.lang.Integer (9));
    }

}
