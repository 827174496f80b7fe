/*
 * Stands in for the IOM object server's cache service (SASCache.ICacheService) with its writers
 * (ICacheWriter) and readers (ICacheReader): each cache is a byte buffer with properties, named
 * by a UUID.
 */
package stubs.iom;

import com.ralnoro.iom.SASCache.ICacheReaderHelper;
import com.ralnoro.iom.SASCache.ICacheServiceHelper;
import com.ralnoro.iom.SASCache.ICacheWriterHelper;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.UUID;
import com.ralnoro.iom.SASIOMDefs.UUIDHelper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.UserException;

/**
 * Keeps every cache only in memory, in a map keyed by a string built from the UUID's fields, so a
 * cache lasts as long as this servant and is shared by every writer and reader handed out for the
 * same UUID. CreateCache ignores its integer argument and makes the UUID from a random one. A
 * writer appends bytes and sets properties under the cache's lock. Each reader keeps its own
 * position and copies the whole buffer on every call.
 */
class CacheServant extends IomServant {

    /** A cache: its bytes and properties. */
    private static final class Cache {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final Map<String, String> properties = new LinkedHashMap<String, String>();
    }

    private final Map<String, Cache> caches = new HashMap<String, Cache>();

    CacheServant() {
        super(ICacheServiceHelper.id());
    }

    synchronized boolean serve(String op, Call call) throws UserException {
        switch (op) {
            case "CreateCache": {
                call.in(LONG);
                call.args();
                java.util.UUID id = java.util.UUID.randomUUID();
                ByteBuffer b = ByteBuffer.allocate(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits());
                UUID uuid = new UUID(b.getInt(0), b.getShort(4), b.getShort(6), Arrays.copyOfRange(b.array(), 8, 16));
                caches.put(key(uuid), new Cache());
                UUIDHelper.insert(call.result(), uuid);
                return true;
            }
            case "GetCacheWriter":
            case "GetCacheReader": {
                Any uuid = call.in(UUIDHelper.type());
                call.args();
                UUID id = UUIDHelper.extract(uuid);
                Cache cache = cache(id);
                if (op.equals("GetCacheWriter")) {
                    call.result().insert_Object(activate(new Writer(cache)), ICacheWriterHelper.type());
                } else {
                    call.result().insert_Object(activate(new Reader(id, cache)), ICacheReaderHelper.type());
                }
                return true;
            }
            case "GetCacheProperties": {
                Any uuid = call.in(UUIDHelper.type());
                Any keys = call.out(StringSeqHelper.type());
                Any values = call.out(StringSeqHelper.type());
                call.args();
                Cache cache = cache(UUIDHelper.extract(uuid));
                synchronized (cache) {
                    StringSeqHelper.insert(keys, cache.properties.keySet().toArray(new String[0]));
                    StringSeqHelper.insert(values, cache.properties.values().toArray(new String[0]));
                }
                return true;
            }
            default:
                return false;
        }
    }

    private Cache cache(UUID uuid) throws GenericError {
        Cache cache = caches.get(key(uuid));
        if (cache == null) throw new GenericError("No cache " + key(uuid));
        return cache;
    }

    private static String key(UUID u) {
        return String.format("%08x-%04x-%04x", u.Data1, u.Data2 & 0xffff, u.Data3 & 0xffff) + Arrays.toString(u.Data4);
    }

    /** Appends to a cache. */
    private final class Writer extends IomServant {
        private final Cache cache;

        Writer(Cache cache) {
            super(ICacheWriterHelper.id());
            this.cache = cache;
        }

        boolean serve(String op, Call call) {
            synchronized (cache) {
                switch (op) {
                    case "Write": {
                        Any buffer = call.in(OctetSeqHelper.type());
                        call.args();
                        cache.data.writeBytes(OctetSeqHelper.extract(buffer));
                        return true;
                    }
                    case "SetProperty": {
                        Any key = call.in(STRING);
                        Any value = call.in(STRING);
                        call.args();
                        cache.properties.put(key.extract_string(), value.extract_string());
                        return true;
                    }
                    case "Close":
                        deactivate();
                        return true;
                    default:
                        return false;
                }
            }
        }
    }

    /** Reads a cache from the start; Read returns -1 once the last byte has been read. */
    private final class Reader extends IomServant {
        private final UUID uuid;
        private final Cache cache;
        private int position = 0;

        Reader(UUID uuid, Cache cache) {
            super(ICacheReaderHelper.id());
            this.uuid = uuid;
            this.cache = cache;
        }

        boolean serve(String op, Call call) {
            synchronized (cache) {
                byte[] data = cache.data.toByteArray();
                switch (op) {
                    case "Read": {
                        Any size = call.in(LONG);
                        Any buffer = call.out(OctetSeqHelper.type());
                        call.args();
                        int n = Math.max(0, Math.min(size.extract_long(), data.length - position));
                        OctetSeqHelper.insert(buffer, Arrays.copyOfRange(data, position, position + n));
                        position += n;
                        call.result().insert_long(position >= data.length ? -1 : n);
                        return true;
                    }
                    case "Available":
                        call.result().insert_long(data.length - position);
                        return true;
                    case "GetUUID":
                        UUIDHelper.insert(call.result(), uuid);
                        return true;
                    case "Close":
                        deactivate();
                        return true;
                    default:
                        return false;
                }
            }
        }
    }
}
