#!/usr/bin/env python3
"""Makes kotlin-parcelize-compiler loadable by kotlin-maven-plugin.

Maven Central has the parcelize compiler plugin only in the form built for kotlin-compiler-embeddable,
whose IntelliJ classes are relocated to org.jetbrains.kotlin.com.intellij; kotlin-maven-plugin runs the
plain kotlin-compiler, where they stay com.intellij. This copies the jar (argument 1) to argument 2 with
that relocation undone in every class file's constant pool."""
import struct, sys, zipfile

OLD, NEW = b"org/jetbrains/kotlin/com/intellij/", b"com/intellij/"
OLD_DOT, NEW_DOT = b"org.jetbrains.kotlin.com.intellij.", b"com.intellij."
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n].replace(OLD, NEW).replace(OLD_DOT, NEW_DOT)
            out += bytes([1]) + struct.pack(">H", len(s)) + s
            pos += 3 + n
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], "w", zipfile.ZIP_DEFLATED) as dst:
    for entry in src.infolist():
        data = src.read(entry)
        if entry.filename.endswith(".class"):
            data = rewrite(data)
        dst.writestr(entry, data)
