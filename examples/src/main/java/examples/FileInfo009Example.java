package examples;

import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

/**
 * 009_fileinfo: a domain file written as a domain URI and read back from it, its path relative to
 * a base folder, and that relative path resolved against the base again.
 */
public class FileInfo009Example {
    public static void main(String[] args) {
        String path = args.length > 0 ? args[0] : "/studies/s01/out/t+1 (final).sas";
        FileInfo file = new FileInfo(FileInfo.SOURCE_DOMAIN, "SDD", path, FileInfo.TYPE_ITEM, null);
        file.setVersion("1.2");
        String uri = file.getDomainURI();
        FileInfo read = new FileInfo(uri, FileInfo.TYPE_ITEM);
        System.out.println(path + " -> " + uri + " -> system=" + read.getSystem() + " source=" + read.getSource()
            + " parent=" + read.getParent() + " name=" + read.getName() + " version=" + read.getVersion()
            + " (same: " + read.equals(file) + ")");

        FileInfo base = new FileInfo("//SDD/studies/s01/data", FileInfo.TYPE_CONTAINER);
        FileInfo relative = read.generateRelativePathFromBase(base);
        System.out.println("relative to " + base.getPath() + ": " + relative.getPath() + " = " + relative.getDomainURI());

        FileInfo resolved = relative.resolveRelativePathToBase(base);
        System.out.println("resolved again: " + resolved.getDomainURI() + " (same: " + resolved.equals(file) + ")");
    }
}
