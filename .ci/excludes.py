#!/usr/bin/env python3
"""Finds the largest set of main sources that compiles and uses no left-out file, and writes the
rest into the <excludes> of pom.xml (between the EXCLUDES markers). Run from the checkout's root:
    python3 .ci/excludes.py
    python3 .ci/excludes.py --check PATH...   (writes nothing; shows why the files under PATH are left out)
Each round compiles the kept files alone (no source path, so a kept file that uses a left-out one
fails too) and leaves out every file javac reports; it stops when a round compiles cleanly."""
import os, re, subprocess, sys, tempfile

ROOTS = ['src/main/java', 'stubs']


def classpath(scope='compile'):
    out = f'/tmp/tu-classpath-{scope}.txt'
    if os.path.exists(out):
        return open(out).read().strip()
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.includeScope=' + scope,
                    '-Dmdep.outputFile=' + out], check=True)
    return open(out).read().strip()


def fixed_point(files, cp, out, why):
    """Leaves out files javac reports until the rest compiles; returns the rest."""
    kept = list(files)
    while kept:
        with open(out + '/files', 'w') as f:
            f.write('\n'.join(kept))
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                            '-d', out + '/classes', '-cp', cp, '-sourcepath', '', '@' + out + '/files'],
                           capture_output=True, text=True)
        bad = {m.group(1) for m in re.finditer(r'^(\S+\.java):\d+: error', r.stderr, re.M)}
        if r.returncode == 0:
            break
        if not bad:
            sys.exit(r.stderr)
        for m in re.finditer(r'^(\S+\.java):\d+: error.*(?:\n(?!\S+\.java:\d+: ).*)*', r.stderr, re.M):
            why.setdefault(m.group(1), []).append(m.group(0))
        kept = [k for k in kept if k not in bad]
        print(f'left out {len(bad)}, {len(kept)} kept', file=sys.stderr)
    return kept


def sources(roots=ROOTS):
    found = []
    for root in roots:
        for d, _, fs in os.walk(root):
            found += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(found)


def first_commit_files():
    first = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], capture_output=True,
                           text=True).stdout.split()[-1]
    return set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', first], capture_output=True,
                              text=True).stdout.split())


def main():
    check = sys.argv[2:] if sys.argv[1:2] == ['--check'] else None
    why = {}
    cp = classpath()
    kept = fixed_point(sources(), cp, tempfile.mkdtemp(), why)
    left = sorted(set(sources()) - set(kept))
    if check is not None:
        for p in left:
            if any(p.startswith(c) for c in check):
                print('\n'.join(why.get(p, [])[:15]))
        mine = [p for p in sources() if any(p.startswith(c) for c in check)]
        print(f'{len([p for p in mine if p in kept])} of {len(mine)} files under {" ".join(check)} compile')
        return
    first = first_commit_files()
    new = [p for p in left if p not in first]
    if new:
        print('NOT COMPILING (not first-commit files):\n  ' + '\n  '.join(new), file=sys.stderr)
    tout = tempfile.mkdtemp()
    subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-d', tout + '/main', '-cp', cp] + kept,
                   check=True, capture_output=True)
    tests = sources(['src/test/java'])
    tkept = fixed_point(tests, classpath('test') + ':' + tout + '/main', tout, {})
    tleft = sorted(set(tests) - set(tkept))
    if tleft:
        print('TESTS LEFT OUT:\n  ' + '\n  '.join(tleft), file=sys.stderr)
    pom = open('pom.xml').read()
    tlines = ''.join(f'\n            <testExclude>{p.split("/", 3)[3]}</testExclude>' for p in tleft)
    pom = re.sub(r'<!--TESTEXCLUDES-->.*?(\n\s*</testExcludes>)', '<!--TESTEXCLUDES-->' + tlines + r'\1', pom, flags=re.S)
    lines = ''.join(f'\n            <exclude>{p.split("/", 3)[3] if p.startswith("src/") else p.split("/", 1)[1]}</exclude>'
                    for p in left)
    pom = re.sub(r'<!--EXCLUDES-->.*?(\n\s*</excludes>)', '<!--EXCLUDES-->' + lines + r'\1', pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
    print(f'{len(kept)} files compile, {len(left)} left out')


if __name__ == '__main__':
    main()
