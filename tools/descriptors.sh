#!/usr/bin/env bash
# Writes the binary descriptor resources (<path>.pb, one serialized FileDescriptorProto each) that
# the *Metadata objects read. Sources: protoc and the .proto files shipped in protobuf-java,
# proto-google-common-protos and grpc-services, at the versions set in the root pom.xml.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT

pom="$root/pom.xml"
pb=$(sed -n 's:.*<protobuf.version>\(.*\)</protobuf.version>.*:\1:p' "$pom")
grpc=$(sed -n 's:.*<grpc.version>\(.*\)</grpc.version>.*:\1:p' "$pom")
common=$(sed -n '/<artifactId>proto-google-common-protos</{n;s:.*<version>\(.*\)</version>.*:\1:p;}' "$pom")
case $(uname -m) in aarch64|arm64) arch=aarch_64 ;; *) arch=x86_64 ;; esac
echo "protobuf $pb, proto-google-common-protos $common, grpc $grpc"

fetch() {
  (cd "$tmp" && mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy \
    -Dartifact="$1" -DoutputDirectory="$tmp/lib" -Dmdep.stripVersion=true > mvn.log 2>&1) ||
    { cat "$tmp/mvn.log"; return 1; }
}
fetch "com.google.protobuf:protoc:$pb:exe:linux-$arch"
fetch "com.google.protobuf:protobuf-java:$pb"
fetch "com.google.api.grpc:proto-google-common-protos:$common"
fetch "io.grpc:grpc-services:$grpc"
protoc="$tmp/lib/protoc-linux-$arch.exe"
chmod +x "$protoc"

src="$tmp/proto"
unzip -qo "$tmp/lib/protobuf-java.jar" 'google/protobuf/*.proto' -d "$src"
unzip -qo "$tmp/lib/proto-google-common-protos.jar" 'google/*.proto' -d "$src"
unzip -qo "$tmp/lib/grpc-services.jar" grpc/health/v1/health.proto \
  grpc/reflection/v1/reflection.proto grpc/reflection/v1alpha/reflection.proto -d "$src"

# protobuf-java ships no plugin.proto: take its compiled-in descriptor and let protoc write it.
cat > "$tmp/Plugin.java" <<'EOF'
public class Plugin {
  public static void main(String[] args) throws Exception {
    com.google.protobuf.DescriptorProtos.FileDescriptorSet.newBuilder()
        .addFile(com.google.protobuf.DescriptorProtos.getDescriptor().toProto())
        .addFile(com.google.protobuf.compiler.PluginProtos.getDescriptor().toProto())
        .build().writeTo(System.out);
  }
}
EOF
java -cp "$tmp/lib/protobuf-java.jar" "$tmp/Plugin.java" > "$tmp/plugin-in.bin"

# Drops the FileDescriptorSet wrapper (tag 0x0a, varint length) around the single file.
strip() {
  python3 - "$1" "$2" <<'EOF'
import sys
data = open(sys.argv[1], "rb").read()
assert data[0] == 0x0A
size, shift, i = 0, 0, 1
while True:
    size |= (data[i] & 0x7F) << shift
    shift += 7
    i += 1
    if data[i - 1] < 0x80:
        break
assert i + size == len(data), "expected exactly one file"
open(sys.argv[2], "wb").write(data[i:])
EOF
}

write() { # proto path, protoc input options...
  local proto=$1 module=sisyphus-common-protos
  shift
  case $proto in google/protobuf/*) module=sisyphus-protobuf ;; grpc/*) module=sisyphus-grpc-support ;; esac
  local out="$root/$module/src/main/resources/${proto%.proto}.pb"
  mkdir -p "$(dirname "$out")"
  "$protoc" "$@" --descriptor_set_out="$tmp/set.bin" "$proto"
  strip "$tmp/set.bin" "$out"
  echo "$module ${proto%.proto}.pb"
}

for f in $(cd "$src" && find google grpc -name '*.proto' | sort); do
  write "$f" -I"$src"
done
write google/protobuf/compiler/plugin.proto --descriptor_set_in="$tmp/plugin-in.bin"

# Every resource named in the code should now exist.
grep -rhoE 'readDescriptor\("[^"]+"\)' --include=*.kt "$root"/sisyphus-*/src/main/java/com | sort -u |
  sed 's/.*("\(.*\)")/\1/' | while read -r p; do
    ls "$root"/sisyphus-*/src/main/resources/"$p" > /dev/null 2>&1 || echo "missing: $p" >&2
  done

# This project's own schema, shipped with sisyphus-test-model.
own="$root/sisyphus-test-model/src/main"
"$protoc" -I"$own/proto" -I"$src" --descriptor_set_out="$tmp/set.bin" sisyphus/test/case.proto
strip "$tmp/set.bin" "$own/resources/sisyphus/test/case.pb"
echo "sisyphus-test-model sisyphus/test/case.pb"
