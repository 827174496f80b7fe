package examples;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.EncryptionFacility;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.common.UsernamePasswordPersistedCredentials;

/**
 * 006_common: a coded message's text, URL encode/decode, encrypt then decrypt, and remembered
 * credentials saved to and loaded from the Java Preferences store (then deleted again).
 */
public class Common006Example {
    public static void main(String[] args) {
        // The text comes from examples/CodedMessages.properties: the bundle of the caller's package.
        CodedMessage msg = new CodedMessage(1, CodedMessage.WARNING_MESSAGE);
        System.out.println("coded message: " + msg + " (type " + msg.getMessageType() + ")");

        String path = "/study 1/a+b & c.sas";
        String encoded = URLEncoder.encode(path);
        System.out.println("encoded: " + encoded + "  path elements only: " + URLEncoder.encodePathElementsOnly(path));
        System.out.println("decoded: " + URLDecoder.decode(encoded));

        String secret = EncryptionFacility.encrypt("s3cret!".toCharArray());
        System.out.println("encrypted: " + secret + "  decrypted: " + new String(EncryptionFacility.decrypt(secret)));

        String key = "example-server";
        new UsernamePasswordPersistedCredentials("alice", "pa55word".toCharArray()).save(key);
        UsernamePasswordPersistedCredentials loaded = UsernamePasswordPersistedCredentials.load(key);
        System.out.println("remembered: " + loaded.getUsername() + " / " + new String(loaded.getPassword())
            + "  (stored encrypted as " + loaded.getPasswordAsEncrypted() + ")");
        UsernamePasswordPersistedCredentials.delete(key);
        System.out.println("after delete: user='" + UsernamePasswordPersistedCredentials.load(key).getUsername() + "'");
    }
}
