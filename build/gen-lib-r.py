"""Writes each AAR's R class with its own symbols (its R.txt) and the final ids of the link.

Usage: gen-lib-r.py FINAL_R_TXT AAR_DIR OUT_DIR.
"""
import glob, os, re, sys

final_txt, aars, out = sys.argv[1:4]
final = {}
for line in open(final_txt, encoding="utf-8"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)

packages = {}
for rtxt in sorted(glob.glob(aars + "/*/R.txt")):
    d = os.path.dirname(rtxt)
    m = re.search(r'package="([^"]+)"', open(d + "/AndroidManifest.xml", encoding="utf-8").read())
    if not m or os.path.getsize(rtxt) == 0:
        continue
    pkg = m.group(1)
    types = packages.setdefault(pkg, {})
    missing = 0
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) < 4:
            continue
        typ, name = parts[1], parts[2]
        if (typ, name) not in final:
            missing += 1
            continue
        kind, value = final[(typ, name)]
        jt = "int[]" if kind == "int[]" else "int"
        types.setdefault(typ, {})[name] = f"    public static final {jt} {name} = {value};"
    if missing:
        print(f"{pkg}: {missing} symbols not in the linked table, left out")

for pkg, types in packages.items():
    path = os.path.join(out, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ, fields in sorted(types.items()):
            f.write(f"  public static final class {typ} {{\n" + "\n".join(fields.values()) + "\n  }\n")
        f.write("}\n")
