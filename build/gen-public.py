"""Writes public.xml pinning the resource ids that the code holds as numbers.

Usage: gen-public.py ID_TABLES_DIR RES_DIR OUT. The id tables (app/res/*.java) give each resource
its number (and permission/ui/PermissionStringIds.java); a resource is pinned when RES_DIR defines it (aapt2 refuses a pin without a definition).
"""
import glob, os, re, sys

tables, res, out = sys.argv[1:4]
TYPES = {"LayoutRes": "layout", "StringRes": "string", "ViewIds": "id", "DrawableRes": "mipmap",
         "ThemeIds": "style",
         # the permission dialogs' own string table (permission/ui/PermissionStringIds.java)
         "../../permission/ui/PermissionStringIds": "string"}

defined = set()
for f in glob.glob(res + "/**/*", recursive=True):
    if os.path.isdir(f):
        continue
    folder = os.path.basename(os.path.dirname(f)).split("-")[0]
    if folder != "values":
        defined.add((folder, os.path.basename(f).split(".")[0]))
    text = open(f, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
    for m in re.finditer(r'@\+id/([A-Za-z0-9_]+)', text):
        defined.add(("id", m.group(1)))
    if folder == "values":
        for m in re.finditer(r'<(string|item type="id"|color|dimen|drawable)\s+name="([^"]+)"', text):
            kind = "id" if m.group(1).startswith("item") else m.group(1)
            defined.add((kind, m.group(2).replace(".", "_")))
        for m in re.finditer(r'<style\s+name="([^"]+)"', text):
            defined.add(("style", m.group(1)))
        for m in re.finditer(r'<attr\s+name="([^"]+)"', text):
            defined.add(("attr", m.group(1)))

lines = []
for cls, kind in TYPES.items():
    src = open(os.path.join(tables, cls + ".java"), encoding="utf-8").read()
    for name, value in re.findall(r"static int (\w+)\s*=\s*(\d+);", src):
        if kind == "style":
            real = next((s for k, s in defined if k == "style" and s.replace(".", "_") == name), None)
        else:
            real = name if (kind, name) in defined else None
        if real:
            lines.append(f'  <public type="{kind}" name="{real}" id="0x{int(value):08x}"/>')
# StyleableIds: each array holds attr ids; the X_name fields (unset ones are 0) index into them.
src = open(os.path.join(tables, "StyleableIds.java"), encoding="utf-8").read()
for array, values in re.findall(r"(\w+)\s*=\s*new int\[\]\{([^}]*)\}", src):
    ids = [int(v) for v in re.findall(r"\d+", values)]
    for name, index in re.findall(r"static int " + array + r"_(\w+)\s*(?:=\s*(\d+))?;", src):
        if ("attr", name) in defined:
            lines.append(f'  <public type="attr" name="{name}" id="0x{ids[int(index or 0)]:08x}"/>')
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, "w", encoding="utf-8") as f:
    f.write("<resources>\n" + "\n".join(sorted(set(lines))) + "\n</resources>\n")
