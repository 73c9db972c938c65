#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the first commit's R$*.java values.

Every resource that res defines and R$*.java names is pinned to that value, so that numbers written
in the code (findViewById(0x7f0c00ea), getString(2131099752)) find it. An id of R$id is declared in
ids.xml when the code or a layout uses it. Run by .ci/aapt.sh before aapt.
"""
import os, re, glob
import xml.etree.ElementTree as ET

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
JAVA = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
VALUES = os.path.join(RES, 'values')
GENERATED = ('public.xml', 'ids.xml')

def r_values():
    pins = {}
    for path in glob.glob(os.path.join(JAVA, 'com/he/chronicmanagement/R$*.java')):
        kind = path.rsplit('$', 1)[1][:-5]
        if kind == 'styleable':
            continue
        for name, value in re.findall(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(path).read()):
            pins[(kind, name)] = int(value, 0)
    return pins

def defined():
    found = set()
    for d in os.listdir(RES):
        full = os.path.join(RES, d)
        kind = d.split('-')[0]
        if kind == 'values':
            for f in os.listdir(full):
                if f in GENERATED or not f.endswith('.xml'):
                    continue
                for el in ET.parse(os.path.join(full, f)).getroot():
                    name = el.get('name')
                    if not name:
                        continue
                    tag = el.tag
                    if tag == 'item':
                        tag = el.get('type')
                    elif tag in ('string-array', 'integer-array'):
                        tag = 'array'
                    elif tag == 'declare-styleable':
                        for attr in el.iter('attr'):
                            found.add(('attr', attr.get('name')))
                        continue
                    found.add((tag, name.replace('.', '_')))
        elif os.path.isdir(full):
            for f in os.listdir(full):
                found.add((kind, f.split('.')[0]))
    return found

def used_ids(pins):
    text = []
    for base in (JAVA, RES):
        for dirpath, _, files in os.walk(base):
            for f in files:
                if f.endswith(('.java', '.xml')) and not f.startswith('R') and f not in GENERATED:
                    text.append(open(os.path.join(dirpath, f), encoding='utf-8', errors='replace').read())
    text = '\n'.join(text)
    words = set(re.findall(r'R\.id\.(\w+)', text)) | set(re.findall(r'@\+?id/(\w+)', text))
    numbers = {int(n, 0) for n in re.findall(r'\b(0x7f0c[0-9a-fA-F]{4}|21314\d{5})\b', text)}
    return {n for (k, n), v in pins.items() if k == 'id' and (n in words or v in numbers)}

def write(path, lines):
    body = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by .ci/pin_resources.py -->\n<resources>\n' \
        + ''.join('    %s\n' % l for l in lines) + '</resources>\n'
    if os.path.exists(path) and open(path, encoding='utf-8').read() == body:
        return
    tmp = path + '.%d.tmp' % os.getpid()
    open(tmp, 'w', encoding='utf-8').write(body)
    os.replace(tmp, path)

def main():
    pins = r_values()
    ids = used_ids(pins)
    have = defined() | {('id', n) for n in ids}
    os.makedirs(VALUES, exist_ok=True)
    write(os.path.join(VALUES, 'ids.xml'), ['<item type="id" name="%s"/>' % n for n in sorted(ids)])
    public = sorted((v, k, n) for (k, n), v in pins.items() if (k, n) in have)
    write(os.path.join(VALUES, 'public.xml'),
          ['<public type="%s" name="%s" id="0x%08x"/>' % (k, n, v) for v, k, n in public])

main()
