"""Replaces each <macro name="x">v</macro> of an AAR's res/values with v wherever @macro/x is named,
since Debian's aapt2 knows no macro resource type."""
import glob, os, re, sys

res = sys.argv[1]
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
macros = {}
for f in files:
    text = open(f, encoding='utf-8').read()
    found = macro.findall(text)
    if found:
        macros.update((n, v.strip()) for n, v in found)
        open(f, 'w', encoding='utf-8').write(macro.sub('', text))
if macros:
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for f in files:
        text = open(f, encoding='utf-8').read()
        if '@macro/' in text:
            while '@macro/' in text:
                text = ref.sub(lambda m: macros[m.group(1)], text)
            open(f, 'w', encoding='utf-8').write(text)
