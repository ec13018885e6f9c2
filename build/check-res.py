"""Fails when src/main/res/values* defines one resource twice (aapt2 would quietly keep the last).

Usage: check-res.py RES_DIR
"""
import collections, glob, os, re, sys

seen = collections.defaultdict(list)
for f in sorted(glob.glob(sys.argv[1] + "/values*/*.xml")):
    folder = os.path.basename(os.path.dirname(f))
    for m in re.finditer(r'<(string|color|dimen|style|bool|integer|string-array|array|attr|declare-styleable|item type="(\w+)")\s+name="([^"]+)"',
                         open(f, encoding="utf-8").read()):
        kind = m.group(2) or m.group(1)
        seen[(folder, kind, m.group(3))].append(os.path.basename(f))
dups = {k: v for k, v in seen.items() if len(v) > 1}
for (folder, kind, name), files in sorted(dups.items()):
    print(f"{folder}: {kind} '{name}' defined in {', '.join(files)}", file=sys.stderr)
sys.exit(1 if dups else 0)
