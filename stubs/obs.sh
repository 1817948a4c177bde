#!/bin/bash
# Stand-in for OBS: runs S3Proxy on 127.0.0.1:9000 around the given command.
cd "$(dirname "$0")/.." || exit 1
mvn -q dependency:copy -Dartifact=org.gaul:s3proxy:4.1.0:jar:jar-with-dependencies -DoutputDirectory=target || exit 1
mkdir -p target/obs/bigdata
java -jar target/s3proxy-4.1.0-jar-with-dependencies.jar --properties stubs/s3proxy.conf > target/s3proxy.log 2>&1 &
trap "kill $!" EXIT
for i in $(seq 60); do
    (echo > /dev/tcp/127.0.0.1/9000) 2> /dev/null && break
    sleep 1
done
"$@"
