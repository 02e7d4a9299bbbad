#!/usr/bin/env python3
"""Writes plain placeholder art: one solid-colour PNG each. Usage: placeholder.py FILE RRGGBB [W H]."""
import struct
import sys
import zlib

path, colour = sys.argv[1], bytes.fromhex(sys.argv[2])
width, height = (int(sys.argv[3]), int(sys.argv[4])) if len(sys.argv) > 4 else (48, 48)
raw = b"".join(b"\0" + colour * width for _ in range(height))


def chunk(kind, data):
    return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))


with open(path, "wb") as f:
    f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
