/*
 * Stands in for the IOM object server's workspace (SAS.IWorkspace): new workspaces, its language
 * and data services, its unique identifier and Close.
 */
package stubs.iom;

import com.ralnoro.iom.SAS.IDataServiceHelper;
import com.ralnoro.iom.SAS.ILanguageServiceHelper;
import com.ralnoro.iom.SAS.IWorkspaceHelper;

import java.sql.Connection;
import java.util.UUID;

class WorkspaceServant extends IomServant {

    private final Connection db;
    private final boolean root;
    private final String uniqueIdentifier = UUID.randomUUID().toString().toUpperCase();
    private LanguageServant language = null;
    private DataServiceServant data = null;

    WorkspaceServant(Connection db, boolean root) {
        super(IWorkspaceHelper.id());
        this.db = db;
        this.root = root;
    }

    boolean serve(String op, Call call) {
        switch (op) {
            case "GetNewWorkspace":
                call.result().insert_Object(activate(new WorkspaceServant(db, false)), IWorkspaceHelper.type());
                return true;
            case "Close":
                close();
                return true;
            case "_get_UniqueIdentifier":
                call.result().insert_string(uniqueIdentifier);
                return true;
            case "_get_LanguageService":
                synchronized (this) {
                    if (language == null) language = new LanguageServant(db);
                    call.result().insert_Object(reference(language), ILanguageServiceHelper.type());
                }
                return true;
            case "_get_DataService":
                synchronized (this) {
                    if (data == null) data = new DataServiceServant(db);
                    call.result().insert_Object(reference(data), IDataServiceHelper.type());
                }
                return true;
            default:
                return false;
        }
    }

    /** The services end with the workspace; the root workspace, shared by every client, stays. */
    private synchronized void close() {
        if (language != null) language.deactivate();
        if (data != null) data.close();
        language = null;
        data = null;
        if (!root) deactivate();
    }
}
