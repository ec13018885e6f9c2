"""Readies the unpacked AARs' resources for Debian's aapt2 (Android 10), as Gradle's merger would.

Usage: fix-aar-res.py AAR_DIR.
- Inlines <macro> resources, which that aapt2 can't read: every `@macro/name` becomes the macro's
  value and the <macro> elements are dropped.
- Merges a declare-styleable that several AARs define (material's Carousel and SearchView, say)
  into the first one, which aapt2 would refuse as a conflict.
"""
import glob, re, sys

files = sorted(glob.glob(sys.argv[1] + "/*/res/**/*.xml", recursive=True))
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
values = {}
for f in files:
    text = open(f, encoding="utf-8").read()
    if "<macro" in text:
        values.update(macro.findall(text))
        open(f, "w", encoding="utf-8").write(macro.sub("", text))
if values:
    use = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    for f in files:
        text = open(f, encoding="utf-8").read()
        if "@macro/" in text:
            for _ in range(5):  # macros may name other macros
                text = use.sub(lambda m: values[m.group(1)].strip(), text)
            open(f, "w", encoding="utf-8").write(text)

styleable = re.compile(r'(\s*)<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', re.S)
attr = re.compile(r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
values_files = [f for f in files if "/res/values/" in f]
first = {}
for f in values_files:
    for m in styleable.finditer(open(f, encoding="utf-8").read()):
        first.setdefault(m.group(2), (f, {a.group(1) for a in attr.finditer(m.group(3))}))
extra = {}
for f in values_files:
    text = open(f, encoding="utf-8").read()
    def drop(m):
        home, names = first[m.group(2)]
        if home == f:
            return m.group(0)
        for a in attr.finditer(m.group(3)):
            if a.group(1) not in names:
                names.add(a.group(1))
                extra.setdefault(m.group(2), []).append(a.group(0))
        return ""
    new = styleable.sub(drop, text)
    if new != text:
        open(f, "w", encoding="utf-8").write(new)
for name, attrs in extra.items():
    f = first[name][0]
    text = open(f, encoding="utf-8").read()
    text = re.sub(r'(<declare-styleable name="%s">)' % re.escape(name), lambda m: m.group(1) + "".join(attrs), text, 1)
    open(f, "w", encoding="utf-8").write(text)
