/*
 * File helpers for whole-file text reads and writes and a cache subdirectory path.
 */
package kotlin.io

@Throws(java.io.FileNotFoundException::class)
public fun java.io.File.readFileText(): kotlin.String {
    return readText()
}

public fun java.io.File.imageCacheDir(): java.io.File {
    // Only builds the path; nothing is created.
    return resolve("image_cache")
}

@Throws(java.io.IOException::class)
public fun java.io.File.writeFileText(text: kotlin.String): kotlin.Unit {
    writeText(text)
}
