package cache

import jl.t_2
import lk.b_2
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * Cache storage on disk.
 *
 * @param maxSize The maximum size of the cache, in bytes.
 * @param cacheDir The root directory of the cache.
 * @param fileSystem The [FileSystem] that holds the cache.
 * @param taskRunner Handed on to the [DiskLruCache].
 */
internal class CacheStore(
    maxSize: Long,
    cacheDir: Path,
    fileSystem: t_2,
    taskRunner: b_2,
) : Cache {

    private val cache = DiskLruCache(
        fileSystem = fileSystem,
        directory = cacheDir,
        taskRunner = taskRunner,
        maxSize = maxSize
    )

    override val fileSystem: FileSystem = fileSystem

    /**
     * Keys are hashed to 64 lowercase hex characters, so any string becomes a fixed-length cache
     * key. get and edit must hash the same way or they will not find each other's entries.
     */
    override fun get(key: String): CacheSnapshot? {
        return cache[key.encodeUtf8().sha256().hex()]?.let(::CacheSnapshot)
    }

    override fun edit(key: String): CacheEditor? {
        // A null editor from the cache is passed through as null, not wrapped.
        return cache.edit(key.encodeUtf8().sha256().hex())?.let(::CacheEditor)
    }

    class CacheSnapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {

        // Index 0 holds the metadata file, index 1 the data file.
        override val metadata get() = snapshot.getSource(0)
        override val data get() = snapshot.getSource(1)

        /**
         * Null from the snapshot's own edit is passed through unchanged.
         */
        override fun edit(): CacheEditor? = snapshot.edit()?.let(::CacheEditor)

        override fun close() {
            snapshot.close()
        }
    }

    class CacheEditor(private val editor: DiskLruCache.Editor) {

        // Index 0 holds the metadata file, index 1 the data file.
        val metadata get() = editor.newSink(0)
        val data get() = editor.newSink(1)

        /**
         * Returns null when the underlying commit yields no snapshot.
         */
        fun commitAndOpenSnapshot(): CacheSnapshot? {
            return editor.commitAndOpenSnapshot()?.let(::CacheSnapshot)
        }

        fun abort() {
            editor.abort()
        }
    }
}
